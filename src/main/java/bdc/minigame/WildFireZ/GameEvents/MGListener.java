/*
 * Base Bukkit listener; each construction overwrites the shared static plugin reference.
 */
package bdc.minigame.WildFireZ.GameEvents;

import bdc.minigame.WildFireZ.WFZ;

import org.bukkit.event.Listener;

public class MGListener implements Listener{
	public static WFZ plugin;
	public MGListener(WFZ pl) { 
	plugin = pl;
	} 
}
