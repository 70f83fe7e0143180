// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	ConsoleCommandSender getConsoleSender();
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	World getWorld(String name);
	List<World> getWorlds();
	String getVersion();
	int broadcastMessage(String message);
	Inventory createInventory(InventoryHolder owner, int size, String title);
	PluginCommand getPluginCommand(String name);
}
