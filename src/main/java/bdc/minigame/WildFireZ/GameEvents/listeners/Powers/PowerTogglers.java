/*
 * Gives players with the wfz.powers permission a chat heal and two item powers. Chat events arrive
 * off the server thread, so the heal is handed to the scheduler. On any interact with a held item,
 * the item is matched by its type and its colour-coded display name. Each power has a static flag
 * and a counter; a new thread counts the counter from 5 to 0 over about five seconds and then
 * clears the flag. Because these are static, they are shared by all players.
 */
package bdc.minigame.WildFireZ.GameEvents.listeners.Powers;

import bdc.minigame.WildFireZ.GameEvents.MGListener;
import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.chat.ChatUtilities;

import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PowerTogglers extends MGListener implements Listener {

	public PowerTogglers(WFZ pl) {
		super(pl);
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {
		// Worlds are compared by reference, and only the arena world counts.
		if(e.getPlayer().getWorld() == this.plugin.arenaWorld) {
			if(e.getMessage().equalsIgnoreCase("heal")) {
				// A player without the permission gets no cancel, so "heal" reaches chat like any
				// other message.
				if(!e.getPlayer().hasPermission("wfz.powers")) {
					return;
				} else {
					// Cancelling keeps the word out of chat. Health and food are set to 20, the
					// vanilla full value for both, on the server's next tick as chat arrives off its thread.
					e.setCancelled(true);
					this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, () -> {
						e.getPlayer().setHealth(20);
						e.getPlayer().setFoodLevel(20);
					});
				}
			}
		}
	}	
	
	/**
	 * These flags are volatile because the countdown threads write them while the server thread
	 * reads them.
	 */
	public static volatile boolean poisonInCooldown = false;
	public static volatile boolean fireInCooldown = false;
	
	/**
	 * Each counter is set back to 5 on use and ends at 0 when its countdown finishes.
	 */
	public static int firecooldown = 5;
	public static int poisoncooldown = 5;

	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// getItem is null when the hand is empty, and that null check guards every item check
		// below.
		if(p.hasPermission("wfz.powers") && e.getItem() != null) {
			if(e.getItem().getType() == Material.SLIME_BALL) {
				// The expected name includes its colour code, so an item with the same plain name
				// does not match.
				if((ChatColor.GREEN + "Poison Blast").equalsIgnoreCase(e.getItem().getItemMeta().getDisplayName())) {
					// Because the flag is shared, one player's blast blocks every other player for
					// about five seconds.
					if(!poisonInCooldown) {
							poisonInCooldown = true;
							p.sendMessage(ChatUtilities.prefix()+ChatColor.GREEN+"A Stream Of Poison Was Blasted At The Nearby Entities!");
							// The list is fetched again on each step. Only the first 25 entities
							// within 10 blocks on each axis are checked, and non-players among
							// them still count toward the 25. For example, with 30 nearby entities
							// and players only at indexes 26 to 29, nobody is affected.
							for(int i = 0; i < 25 && i < p.getNearbyEntities(10, 10, 10).size(); i++) {
								if(!(p.getNearbyEntities(10, 10, 10).get(i) instanceof Player)) {
									continue;
								}
								// This only plays the hurt animation; no damage is dealt here.
								p.getNearbyEntities(10, 10, 10).get(i).playEffect(EntityEffect.HURT);
							}
						poisoncooldown = 5;
						// The cooldown counts down on its own thread, so the server goes on meanwhile.
						new Thread(() -> {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						poisoncooldown = poisoncooldown - 1;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						poisoncooldown = poisoncooldown - 1;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						poisoncooldown = poisoncooldown - 1;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						poisoncooldown = poisoncooldown - 1;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						poisoncooldown = poisoncooldown - 1;
						// The flag clears after the fifth decrement, about five seconds after use.
						// An interrupt is only printed, so it shortens that wait.
						poisonInCooldown = false;
						}).start();
					} else {
						// While the flag is set, only this message is sent; the flag and the
						// counter stay as they are.
						p.sendMessage(ChatUtilities.prefix()+ChatColor.RED+"Item is in cooldown! Resetting the 5 seconds!");
					}
				}
			}
			if(e.getItem().getType() == Material.REDSTONE) {
				if((ChatColor.RED + "Wall Of Fire!").equalsIgnoreCase(e.getItem().getItemMeta().getDisplayName())) {
					if(!fireInCooldown) {
						fireInCooldown = true;
						p.sendMessage(ChatUtilities.prefix()+ChatColor.GREEN+"A Firey Blasted Barrier Was Blasted At The Nearby Entities!");
						for(int i = 0; i < 25 && i < p.getNearbyEntities(10, 10, 10).size(); i++) {
							if(!(p.getNearbyEntities(10, 10, 10).get(i) instanceof Player)) {
								continue;
							}
							// Lightning strikes at the location of each player among the first 25
							// nearby entities.
							p.getWorld().strikeLightning(p.getNearbyEntities(10, 10, 10).get(i).getLocation());
						}
						firecooldown = 5;
						new Thread(() -> {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						firecooldown = firecooldown - 1;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						firecooldown = firecooldown - 1;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						firecooldown = firecooldown - 1;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						firecooldown = firecooldown - 1;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						firecooldown = firecooldown - 1;
						fireInCooldown = false;
						}).start();
					} else {
						p.sendMessage(ChatUtilities.prefix()+ChatColor.RED+"Item is in cooldown! Resetting the 5 seconds!");
					}
				}
			}
		}
		
	}	
}
