// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

/**
 * This stub carries no entity, target or reason, unlike Bukkit's event.
 */
public class EntityTargetEvent extends Event {

	private boolean cancelled;

	public boolean isCancelled(){ return cancelled; }

	public void setCancelled(boolean cancel){ cancelled = cancel; }
}
