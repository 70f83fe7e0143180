// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface Player extends LivingEntity, CommandSender, InventoryHolder {

	/**
	 * Returns nothing in this stub; Bukkit returns an InventoryView.
	 */
	void openInventory(Inventory inventory);
}
