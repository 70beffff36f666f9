/* Stand-in of a Bukkit item stack (see README.md). */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta;

	public ItemStack(int id, int amount) {
		type = Material.getMaterial(id);
		this.amount = amount;
	}

	public ItemStack(int id) {
		this(id, 1);
	}

	public ItemStack(Material type) {
		this.type = type;
		amount = 1;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		// This stub hands back the stored meta itself, not a copy as Bukkit does.
		return meta == null ? new ItemMeta() : meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	@Override
	public String toString() {
		return type + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
