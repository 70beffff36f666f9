/* Stand-in of a Bukkit inventory: titled slots (see README.md). */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Inventory {
	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	/** Puts each item into the first free slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items)
			for (int i = 0; i < slots.length; i++)
				if (slots[i] == null) {
					slots[i] = item;
					break;
				}
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void clear() {
		Arrays.fill(slots, null);
	}

	@Override
	public String toString() {
		List<ItemStack> l = new ArrayList<>();
		for (ItemStack i : slots)
			if (i != null)
				l.add(i);
		return l.toString();
	}
}
