/*
 * Handles the plugin's command. With no arguments it prints an info banner built from the plugin
 * description; "version" or "ver" reports the plugin and server versions; "reload" disables then
 * re-enables the plugin for senders holding the reload permission. All messages pass '&' color
 * codes through ChatColor translation, and every path returns true.
 */
package dev.FenveRix.R4nger.Sw1ftIcons.commands;

import dev.FenveRix.R4nger.Sw1ftIcons.Sw1ftIcons;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class Sw1ftIconsCmd implements Listener, CommandExecutor{
	// Globals
	private Sw1ftIcons plugin;
	
	// Constructor
	public Sw1ftIconsCmd(Sw1ftIcons pl){
		// Kept so each branch can read the plugin's description and reach its server's plugin
		// manager.
		plugin = pl; // Plugin instance
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 0){
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8&m--------------------------"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&l>&2&l<&6&l+&8&LS&F&LW&1&c&l1&8&lF&f&lT&7&lIcons&6&l+&4&l>&2&l<"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Version : " + plugin.getDescription().getVersion()));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Author : " + plugin.getDescription().getAuthors()));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Description : " + plugin.getDescription().getDescription()));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8 @ExampleTeam Coding"));
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8&m--------------------------"));
			return true;
		}else{
			// Only a lone argument counts here, so "version extra" falls through to the reload
			// check and then to the final return.
			if(args.length == 1 && (args[0].equalsIgnoreCase("version") || args[0].equalsIgnoreCase("ver"))){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&l>&2&l<&6&l+&8&LS&F&LW&1&c&l1&8&lF&f&lT&7&lIcons&6&l+&4&l>&2&l< &eis currently in version " + plugin.getDescription().getVersion() + " &ein a " + Bukkit.getVersion() + " server ."));
				return true;
			}else{
				// Unlike the version check, extra arguments are not examined, so "reload now" also
				// reloads.
				if(args[0].equalsIgnoreCase("reload")){
				     if(sender.hasPermission("sw1fticon.reload")){
					   // Disabling and then enabling runs the plugin's shutdown and startup in
					   // that order, which is what the reload consists of; both calls finish
					   // before the success message is sent.
					   plugin.getServer().getPluginManager().disablePlugin(plugin);
					   plugin.getServer().getPluginManager().enablePlugin(plugin);
					   sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&l>&2&l<&6&l+&8&LS&F&LW&1&c&l1&8&lF&f&lT&7&lIcons&6&l+&4&l>&2&l< &ehas reloaded succesfully ."));
					   return true;
				     }else{
					   sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4&l>&2&l<&6&l+&8&LS&F&LW&1&c&l1&8&lF&f&lT&7&lIcons&6&l+&4&l>&2&l< &r&cYou dont´t have permission to do that"));
					   return true;
				     }
			    }
			}
		}
		// Any other subcommand ends here without a reply.
		return true;
	}
}
