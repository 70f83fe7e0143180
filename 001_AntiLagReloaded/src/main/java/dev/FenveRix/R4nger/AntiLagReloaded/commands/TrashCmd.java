/*
 * Opens an empty 27-slot inventory titled Trash Can for a player holding antilag.trash. The
 * console and other non-player senders are refused first. Players without the permission get the
 * configured prefix followed by No-Perm.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.commands;

import dev.FenveRix.R4nger.AntiLagReloaded.AntiLag;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class TrashCmd implements Listener, CommandExecutor{

	private AntiLag plugin;
	public TrashCmd(AntiLag pl) { this.plugin = pl; }

	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

		  if (!(sender instanceof Player)) {
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + "&cOnly players can use this command."));
		  }
		  else if (sender.hasPermission("antilag.trash")) {
			  Player player = (Player) sender;
			  // A new inventory is made on each use and no reference to it is kept, so items put
			  // in are not stored anywhere by this code.
			  player.openInventory(Bukkit.createInventory(player, 27, ChatColor.translateAlternateColorCodes('&', "&8Trash Can")));
		  }
		  else sender.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.getConfig().getString("prefix")+this.plugin.getConfig().getString("No-Perm")));

		  return true;
	  }

}
