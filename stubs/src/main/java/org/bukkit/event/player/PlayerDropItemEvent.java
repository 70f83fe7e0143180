// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.event.Event;

/**
 * This stub carries no player or dropped item, unlike Bukkit's event.
 */
public class PlayerDropItemEvent extends Event {

	private boolean cancelled;

	public boolean isCancelled(){ return cancelled; }

	public void setCancelled(boolean cancel){ cancelled = cancel; }
}
