// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private volatile int taskId = -1;

	public void runTaskTimer(Plugin plugin, long delay, long period){
		taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}

	/**
	 * Called before scheduling, this stub cancels task -1. Bukkit throws IllegalStateException
	 * instead.
	 */
	public void cancel(){
		Bukkit.getServer().getScheduler().cancelTask(taskId);
	}
}
