// Stand-in for the MCUpdate usage-statistics client: its service can't be reached from here, so it reports nothing.
package dev.FenveRix.R4nger.AntiLagReloaded.metrics;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class MCUpdate {

	public MCUpdate(Plugin plugin, boolean enabled) throws IOException {
	}
}
