/*
 * Scans a snapshot of entities, collects the ones to remove and hands that list to a callback
 * without removing anything itself. Players are never collected, dropped items always are, and
 * strict mode adds a fixed set of entity types. A living entity in a chunk holding over 30
 * entities triggers one random pick among that chunk's non-player entities. Construct it with the
 * entities, then call run once, since the lists keep their contents across calls.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class RemoveCheck
  implements Runnable
{
  private Random ran = new Random();
  private ArrayList<Entity> ents = new ArrayList<>();
  /**
   * Entities picked for removal, in the order found; the same entity can appear more than once.
   */
  private ArrayList<Entity> toRemove = new ArrayList<>();
  /**
   * Chunks already sampled in this scan, so each crowded chunk is drawn from at most once.
   */
  private ArrayList<Chunk> managed = new ArrayList<>();
  private RemoveCheck.Callback callback;
  private boolean strict;
  
  /**
   * Copies the given entities into its own list, so later changes to the caller's collection don't
   * change what run scans.
   */
  public RemoveCheck(Collection<Entity> entities, RemoveCheck.Callback callback, boolean strict)
  {
    this.callback = callback;
    this.strict = strict;
    this.ents.addAll(entities);
  }
  
  public void run()
  {
    for (Entity e : this.ents)
    {
      if (e instanceof Player) {
        continue;
      }
      // Dropped items are collected whether or not strict is set.
      if (e instanceof Item)
      {
        this.toRemove.add(e);
      }
      else
      {
        // Armor stands and item frames never start a chunk sample, though a sample started by
        // another entity in their chunk can still pick them.
        if (e instanceof ArmorStand) {
          continue;
        }
        
        if (e instanceof ItemFrame) {
          continue;
        }
        
        // Strict matches are added by type on top of the other checks, and a match here doesn't
        // skip the chunk check for living entities below.
        if (this.strict)
        {
          if (e.getType().equals(EntityType.PRIMED_TNT)) {
            this.toRemove.add(e);
          }
          if (e.getType().equals(EntityType.CREEPER)) {
            this.toRemove.add(e);
          }
          if (e.getType().equals(EntityType.SMALL_FIREBALL)) {
            this.toRemove.add(e);
          }
          if (e.getType().equals(EntityType.FIREBALL)) {
            this.toRemove.add(e);
          }
          if (e.getType().equals(EntityType.FALLING_BLOCK)) {
            this.toRemove.add(e);
          }
          if (e.getType().equals(EntityType.GIANT)) {
            this.toRemove.add(e);
          }
          if (e.getType().equals(EntityType.SLIME)) {
            this.toRemove.add(e);
          }
          if (e.getType().equals(EntityType.SNOWBALL)) {
            this.toRemove.add(e);
          }
          if (e.getType().equals(EntityType.FIREWORK)) {
            this.toRemove.add(e);
          }
          if (e.getType().equals(EntityType.ITEM_FRAME)) {
            this.toRemove.remove(e);
          }
          if (e.getType().equals(EntityType.MINECART)) {
            this.toRemove.remove(e);
          }
          if (e.getType().equals(EntityType.BOAT)) {
            this.toRemove.remove(e);
          }
          if (e.getType().equals(EntityType.PAINTING)) {
            this.toRemove.remove(e);
          }
          if (e.getType().equals(EntityType.EXPERIENCE_ORB)) {
            this.toRemove.add(e);
          }
        }
        
        if (e instanceof LivingEntity)
        {
          if (this.managed.contains(e.getLocation().getChunk())) {
            continue;
          }
          
          // Any exception thrown while sampling the chunk is caught and ignored, so the scan moves
          // on to the next entity.
          try
          {
            // Crowded chunk: randomly pick non-player entities to remove, once per chunk
            if (e.getLocation().getChunk().getEntities().length > 30)
            {
              List<Entity> es = new ArrayList<>(e.getLocation().getChunk().getEntities().length);
              for (Entity n : e.getLocation().getChunk().getEntities())
              {
                es.add(n);
              }
              for (Entity chunkE : es) {
                // Each non-player is picked with chance (n - 26) / n, n being the chunk's entity
                // count: with 40 entities nextInt returns 0 to 39 and only 26 to 39 pass, so 14 in
                // 40, or 35%.
                if ((this.ran.nextInt(e.getLocation().getChunk().getEntities().length) > 25) && (!(chunkE instanceof Player)))
                {
                  this.toRemove.add(chunkE);
                }
              }
              this.managed.add(e.getLocation().getChunk());
            }
          }
          catch (Exception ex)
          {
          }
        }
      }
    }
    // Hands over the whole list, which may be empty; removing the entities is left to the
    // callback.
    this.callback.callback(this.toRemove);
  }
  
  public interface Callback
  {
    void callback(Collection<Entity> entities);
  }
}
