package bdc.minigame.WildFireZ.gamecontrolling.utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class InventoryUtils {

	public static void clearInventory(Player p) {
		p.getInventory().clear();
	}

	/**
	 * The diamond sword opens the kit selector (see InventoryClicks).
	 */
	public static void addKitItemSelector(Player p) {
		p.getInventory().addItem(new ItemStack(Material.DIAMOND_SWORD));
	}
}
