// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	/** Runs the task on the main thread after delay ticks, then every period ticks; gives its id. */
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
	void runTaskAsynchronously(Plugin plugin, Runnable task);
	void cancelTask(int taskId);
}
