/*
 * Command executor for /ram. With the antilag.ram permission, it sends a framed block that gives
 * the used, free and total memory from RAMUtil, followed by a used/total summary line. Without the
 * permission, it sends the no-permission message built from the config. It returns true on every
 * path.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.commands;

import dev.FenveRix.R4nger.AntiLagReloaded.AntiLag;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.RAMUtil;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class RAMCmd implements Listener, CommandExecutor{
	
	private AntiLag plugin;
	public RAMCmd(AntiLag pl) { this.plugin = pl; }
	
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

		  // Matches the typed label rather than the command name, so a call under any other label
		  // falls through to the final return with no output.
		  if (label.equalsIgnoreCase("ram")) {
		    if (sender.hasPermission("antilag.ram")) {
		      
		    	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cAll memory is listed in MB's"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&oMemory being used: &4" + RAMUtil.getUsedMemory()));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&oFree Memory: &4" + RAMUtil.getFreeMemory()));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&oTotal Memory: &4" + RAMUtil.getTotalMemory()));
		        // RAMUtil is queried again here, so this summary comes from a separate reading and
		        // can differ slightly from the lines above.
		        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8>>>>>>>   &7" + RAMUtil.getUsedMemory() + "&8/&f" + RAMUtil.getTotalMemory() + "&8   <<<<<<<"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------"));
                return true;
		    }
		    else sender.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.getConfig().getString("prefix")+this.plugin.getConfig().getString("No-Perm")));
		      
		    return true;
		  }

		  return true;
	  }

}
