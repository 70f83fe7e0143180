/*
 * Static entry points for other plugins, all resolved through AntiLag.instance(): reloading the
 * plugin, reading the TPS value and the used, max and free memory figures, and reading the plugin
 * version.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.AntiLagAPI;

import dev.FenveRix.R4nger.AntiLagReloaded.AntiLag;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.RAMUtil;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.TPSUtil;

public class AntiLagAPI {
	
	/**
	 * Returns null until the plugin is enabled, so the calls below need an enabled plugin.
	 */
	public static AntiLag getAntiLag(){
		return AntiLag.instance();
	}
	
	/**
	 * Passes a null sender, which skips the permission check and the reply.
	 */
	public static void reloadAntiLag(){
		getAntiLag().onReload(null);
	}
	
	public static double getTicksPerSecond(){
		getAntiLag().getTPSUtil();
		return TPSUtil.getTPS();
	}
	
	public static double getUsedMemory(){
		getAntiLag().getRAMUtil();
		return RAMUtil.getUsedMemory();
	}
	
	public static double getMaxMemory(){
		getAntiLag().getRAMUtil();
		return RAMUtil.getMaxMemory();
	}
	
	public static double getFreeMemory(){
		getAntiLag().getRAMUtil();
		return RAMUtil.getFreeMemory();
	}
	
	public static String getVersion(){
		return getAntiLag().getDescription().getVersion();
	}
	

}
