/*
 * Answers the systeminfo command for senders holding antilag.systeminfo. It sends OS name, version
 * and architecture, the Java version, the processor count, the JVM's maximum heap in MB and the
 * server's version string. All values are read when the command runs. Without the permission the
 * sender gets the configured prefix followed by No-Perm.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.commands;

import dev.FenveRix.R4nger.AntiLagReloaded.AntiLag;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.RAMUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class SystemInfoCmd implements Listener, CommandExecutor{

	private AntiLag plugin;
	public SystemInfoCmd(AntiLag pl) { this.plugin = pl; }

	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

		  if (sender.hasPermission("antilag.systeminfo")) {
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------"));
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7OS : &f" + System.getProperty("os.name") + " " + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")"));
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Java : &f" + System.getProperty("java.version")));
			  // Counts the processors available to this JVM, which can be fewer than the machine
			  // has.
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Processors : &f" + Runtime.getRuntime().availableProcessors()));
			  // RAMUtil divides the bytes by 1024*1024 and truncates, so a 1.5 GiB heap shows as
			  // 1536 MB.
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Max memory : &f" + RAMUtil.getMaxMemory() + " MB"));
			  // Bukkit.getVersion is the server software's version string, not this plugin's
			  // version.
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Server : &f" + Bukkit.getVersion()));
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m--------------------------"));
		  }
		  else sender.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.getConfig().getString("prefix")+this.plugin.getConfig().getString("No-Perm")));

		  // Always true, so the server never prints the command's usage text.
		  return true;
	  }

}
