// Stand-in for the Bukkit API.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command declared in plugin.yml; its plug-in executes it until another executor is set. */
public final class PluginCommand extends Command {

	private final Plugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin plugin){
		super(name);
		this.plugin = plugin;
		this.executor = plugin;
	}

	public Plugin getPlugin(){ return plugin; }

	public void setExecutor(CommandExecutor executor){ this.executor = executor; }

	public boolean execute(CommandSender sender, String label, String[] args){
		return executor.onCommand(sender, this, label, args);
	}
}
