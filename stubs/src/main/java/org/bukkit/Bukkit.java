// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	/**
	 * Each setServer call replaces this field, whereas Bukkit throws once a server is already set.
	 */
	private static Server server;

	/** Called by the server before any plug-in is created. */
	public static void setServer(Server s){ server = s; }

	public static Server getServer(){ return server; }

	public static ConsoleCommandSender getConsoleSender(){ return server.getConsoleSender(); }

	public static World getWorld(String name){ return server.getWorld(name); }

	public static PluginManager getPluginManager(){ return server.getPluginManager(); }

	public static String getVersion(){ return server.getVersion(); }

	public static Inventory createInventory(InventoryHolder owner, int size, String title){ return server.createInventory(owner, size, title); }
}
