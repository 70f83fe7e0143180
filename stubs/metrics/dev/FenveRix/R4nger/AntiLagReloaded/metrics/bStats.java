// Stand-in for the bStats usage-statistics client: its service can't be reached from here, so it reports nothing.
package dev.FenveRix.R4nger.AntiLagReloaded.metrics;

import org.bukkit.plugin.Plugin;

public class bStats {

	public bStats(Plugin plugin){
	}
}
