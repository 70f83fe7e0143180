// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {

	/**
	 * This stub has only these reasons; Bukkit's SpawnReason has many more.
	 */
	public enum SpawnReason { NATURAL, SPAWNER, REINFORCEMENTS, VILLAGE_INVASION, SLIME_SPLIT, CHUNK_GEN, CUSTOM }

	private final Entity entity;
	private final SpawnReason reason;
	private boolean cancelled;

	public CreatureSpawnEvent(Entity entity, SpawnReason reason){
		this.entity = entity;
		this.reason = reason;
	}

	public SpawnReason getSpawnReason(){ return reason; }

	public EntityType getEntityType(){ return entity.getType(); }

	public boolean isCancelled(){ return cancelled; }

	public void setCancelled(boolean cancel){ cancelled = cancel; }
}
