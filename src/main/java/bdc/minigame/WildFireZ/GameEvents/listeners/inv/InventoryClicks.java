/*
 * Builds the kit selector chest before a match and turns clicks in it into kit choices.
 * Interacting with a diamond sword while Game.hasStarted is false opens a chest with the dark
 * green and dark red "Kit Selector" title, filled with each kit's display item. onGUIClick
 * recognises that chest only by the same title string, cancels every click in it, and maps the
 * clicked item's display name back to a kit. The two handlers therefore depend on the same title
 * and the same display-name convention, so changing one side breaks the other.
 */
package bdc.minigame.WildFireZ.GameEvents.listeners.inv;

import bdc.minigame.WildFireZ.GameEvents.MGListener;
import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Game;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Kit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClicks extends MGListener {

	public InventoryClicks(WFZ pl) {
		super(pl);
	}

	/**
	 * Using a diamond sword before the game starts opens the kit selector.
	 */
	@EventHandler
	public void onKitSelectorUse(PlayerInteractEvent e) {
		if (e.getItem() != null && e.getItem().getType() != Material.AIR) {
			if ((e.getItem().getType() == Material.DIAMOND_SWORD)
					&& (!Game.hasStarted)) {
				Inventory inv;
				// The chest size comes from the configured Kits.KitsSize rounded up to a multiple
				// of 9; for example, 12 gives 18 slots. It does not count the kits, and a value
				// above 36 opens nothing.
				if (this.plugin.getConfig().getInt("Kits.KitsSize") <= 9) {
					inv = Bukkit.createInventory(null, 9,
							ChatColor.DARK_GREEN + "Kit " + ChatColor.DARK_RED
									+ "Selector");
					for (Kit k : Kit.getAllKits()) {
						inv.addItem(k.getDisplayItem());
					}
					e.getPlayer().openInventory(inv);
				} else if (this.plugin.getConfig().getInt("Kits.KitsSize") <= 18) {
					inv = Bukkit.createInventory(null, 18,
							ChatColor.DARK_GREEN + "Kit " + ChatColor.DARK_RED
									+ "Selector");
					for (Kit k : Kit.getAllKits()) {
						inv.addItem(k.getDisplayItem());
					}
					e.getPlayer().openInventory(inv);
				} else if (this.plugin.getConfig().getInt("Kits.KitsSize") <= 27) {
					inv = Bukkit.createInventory(null, 27,
							ChatColor.DARK_GREEN + "Kit " + ChatColor.DARK_RED
									+ "Selector");
					for (Kit k : Kit.getAllKits()) {
						inv.addItem(k.getDisplayItem());
					}
					e.getPlayer().openInventory(inv);
				} else if (this.plugin.getConfig().getInt("Kits.KitsSize") <= 36) {
					inv = Bukkit.createInventory(null, 36,
							ChatColor.DARK_GREEN + "Kit " + ChatColor.DARK_RED
									+ "Selector");
					for (Kit k : Kit.getAllKits()) {
						inv.addItem(k.getDisplayItem());
					}
					e.getPlayer().openInventory(inv);
				}
			}
		}
	}

	@EventHandler
	public void onGUIClick(InventoryClickEvent e) {
		if (e.getWhoClicked() instanceof Player)
			if ((ChatColor.DARK_GREEN + "Kit "
					+ ChatColor.DARK_RED + "Selector").equals(e.getInventory().getName())) {
				// The click is cancelled before the empty-slot check, so even clicks on empty
				// slots cannot move items into or out of the selector.
				e.setCancelled(true);
				Player p = (Player) e.getWhoClicked();
				ItemStack i = e.getCurrentItem();
				// Empty slots carry no item meta
				if (i == null || !i.hasItemMeta()) {
					return;
				}

				Kit k = Kit.getKit(i.getItemMeta().getDisplayName());
				Kit.setKit(p, k);
			}
	}
}
