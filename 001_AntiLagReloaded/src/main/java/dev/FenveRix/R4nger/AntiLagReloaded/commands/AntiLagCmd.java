/*
 * Handles the antilag command. With no arguments it sends any sender a panel between two rule
 * lines, filled from plugin.yml: the plugin's name, version, authors and description. A first
 * argument equal to reload, in any letter case, passes the sender to the plugin's onReload.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.commands;

import dev.FenveRix.R4nger.AntiLagReloaded.AntiLag;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class AntiLagCmd implements Listener, CommandExecutor{

	private AntiLag plugin;
	public AntiLagCmd(AntiLag pl) { this.plugin = pl; }

	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

		  if (args.length == 0) {
			  // Each '&' plus a code becomes a '§' colour code, so &8&m gives a dark grey
			  // struck-through rule.
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------"));
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&l" + plugin.getDescription().getName()));
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Version : " + plugin.getDescription().getVersion()));
			  // getAuthors returns a list, so it prints in brackets, as [A, B].
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Author : " + plugin.getDescription().getAuthors()));
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Description : " + plugin.getDescription().getDescription()));
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8 @ExampleTeam Coding"));
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------"));
		  }
		  else if (args[0].equalsIgnoreCase("reload")) plugin.onReload(sender);

		  // Any other first argument does nothing. The method still returns true, so the server
		  // never prints the command's usage text.
		  return true;
	  }

}
