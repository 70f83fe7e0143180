/*
 * Broadcasts a countdown once per scheduled run, then removes the given entities and cancels
 * itself. Counter 3 broadcasts 3, 2 and 1, and the fourth run removes.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.utils;

import dev.FenveRix.R4nger.AntiLagReloaded.AntiLag;

import java.util.Collection;

import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

public class RemoveCountdown extends BukkitRunnable
{
  private final AntiLag plugin;
  private int counter;
  private Collection<Entity> entities;
  
  public RemoveCountdown(AntiLag plugin, int counter, Collection<Entity> entities)
  {
    this.plugin = plugin;
    this.entities = entities;
    if (counter < 1) {
      throw new IllegalArgumentException("counter must be greater than 1");
    }
    this.counter = counter;
  }
  
  public void run()
  {
    // At zero, countdown_over is broadcast and every entity is removed before the task cancels.
    if (this.counter <= 0)
    {
      this.plugin.getServer().broadcastMessage(this.plugin.prefix + this.plugin.getConfig().getString("countdown_over"));
      for (Entity e : this.entities)
      {
        e.remove();
      }
      cancel();
    }
    else
    {
      this.plugin.getServer().broadcastMessage(this.plugin.prefix + this.plugin.getConfig().getString("countdown_message").replace("{time}", String.valueOf(this.counter--)));
    }
  }
}
