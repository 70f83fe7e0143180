/*
 * Command executor for /altps. With the antilag.tps permission it sends the TPSUtil.getTPS(20)
 * reading, and otherwise the no-permission message from the config. It returns true in every case.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.commands;

import dev.FenveRix.R4nger.AntiLagReloaded.AntiLag;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.TPSUtil;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class TPSCmd implements Listener, CommandExecutor{
	
	private AntiLag plugin;
	public TPSCmd(AntiLag pl) { this.plugin = pl; }
	
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

		  if (label.equalsIgnoreCase("altps")) {
			    if (sender.hasPermission("antilag.tps")) {
				// Passes 20 to getTPS, unlike the no-argument reading that the plugin's event
				// handlers use.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&fTicksPerSecond &7(accurate) &8: &7" + TPSUtil.getTPS(20)));
				
		    } 
			    else sender.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.getConfig().getString("prefix")+this.plugin.getConfig().getString("No-Perm")));
				
		  return true;
		    }	
		return true;

	   	}

}
