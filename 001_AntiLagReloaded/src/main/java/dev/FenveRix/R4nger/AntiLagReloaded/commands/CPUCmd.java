/*
 * Runs the cpuscore command. A sender holding antilag.cpuscore is told that the measurement has
 * started. CPUUtil.singleThreaded(1000) then runs on an async scheduler task, which sends the
 * score itself. Other senders get the configured prefix followed by the No-Perm text.
 */
package dev.FenveRix.R4nger.AntiLagReloaded.commands;

import dev.FenveRix.R4nger.AntiLagReloaded.AntiLag;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.CPUUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class CPUCmd implements Listener, CommandExecutor{

	private AntiLag plugin;
	public CPUCmd(AntiLag pl) { this.plugin = pl; }

	  public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args){

		  if (sender.hasPermission("antilag.cpuscore")) {
			  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + "&7Measuring the CPU score ..."));
			  // The benchmark runs off the main server thread, so the result arrives some time
			  // after the start message.
			  Bukkit.getServer().getScheduler().runTaskAsynchronously(plugin, new Runnable(){ public void run(){
				  sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&fCPU score &7(single threaded) &8: &7" + CPUUtil.singleThreaded(1000)));
			  } });
		  }
		  else sender.sendMessage(ChatColor.translateAlternateColorCodes('&',this.plugin.getConfig().getString("prefix")+this.plugin.getConfig().getString("No-Perm")));

		  return true;
	  }

}
