/*
 * Registers the plugin's event listeners with the Bukkit plugin manager. registerAll builds one
 * instance of each listener, gives each the same WFZ.pl plugin, passes each through registerOne,
 * and then logs a line.
 */
package bdc.minigame.WildFireZ.GameEvents.listeners;

import bdc.minigame.WildFireZ.GameEvents.essentials.Economy;
import bdc.minigame.WildFireZ.GameEvents.listeners.Powers.PowerTogglers;
import bdc.minigame.WildFireZ.GameEvents.listeners.chat.InGameChat;
import bdc.minigame.WildFireZ.GameEvents.listeners.cmds.SignCommands;
import bdc.minigame.WildFireZ.GameEvents.listeners.inv.InventoryClicks;
import bdc.minigame.WildFireZ.GameEvents.listeners.players.PlayerDamagedByPlayer;
import bdc.minigame.WildFireZ.GameEvents.listeners.players.PlayerDeathListeners;
import bdc.minigame.WildFireZ.GameEvents.listeners.players.PlayerJoinListeners;
import bdc.minigame.WildFireZ.GameEvents.listeners.players.PlayerQuitListeners;
import bdc.minigame.WildFireZ.WFZ;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;

public class Listeners {
	
	/**
	 * Bukkit records WFZ.pl as the owner of each listener, so WFZ.pl has to hold the plugin
	 * instance before this is called.
	 */
	public static void registerOne(Listener r) {
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(r, WFZ.pl);
	}
	
	public static void registerAll() {
		registerOne(new PlayerDamagedByPlayer(WFZ.pl));
		registerOne(new PlayerDeathListeners(WFZ.pl));
		registerOne(new PlayerJoinListeners(WFZ.pl));
		registerOne(new PlayerQuitListeners(WFZ.pl));
		
		registerOne(new PowerTogglers(WFZ.pl));
		
		// PowerTogglers is registered before InGameChat, and both handle chat at the default
		// priority. Bukkit calls handlers of the same priority in registration order, so a "heal"
		// message is already cancelled when InGameChat checks it.
		registerOne(new InGameChat(WFZ.pl));
		
		registerOne(new SignCommands(WFZ.pl));
		
		registerOne(new InventoryClicks(WFZ.pl));
		
		registerOne(new Economy(WFZ.pl));
		
		
		WFZ.pl.logger.info("Registered All Listeners!");
	}

}
