/* Stand-in of Bukkit's inventory click event (see README.md). */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Inventory inventory;
	private final ItemStack current;

	public InventoryClickEvent(Player who, Inventory inventory, ItemStack current) {
		super(who);
		this.inventory = inventory;
		this.current = current;
	}

	/**
	 * Gives a Player here, while Bukkit's getWhoClicked gives a HumanEntity.
	 */
	public Player getWhoClicked() {
		return getPlayer();
	}

	/**
	 * Gives the inventory passed to the constructor, while Bukkit gives the top inventory of the
	 * clicked view.
	 */
	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return current;
	}
}
