/*
 * Enables the plugin by routing the sw1fticons command to a Sw1ftIconsCmd built with this plugin
 * instance.
 */
package dev.FenveRix.R4nger.Sw1ftIcons;

import dev.FenveRix.R4nger.Sw1ftIcons.commands.Sw1ftIconsCmd;

import org.bukkit.plugin.java.JavaPlugin;

public class Sw1ftIcons extends JavaPlugin{

	@Override
	public void onEnable(){
		getCommand("sw1fticons").setExecutor(new Sw1ftIconsCmd(this));
	}

}
