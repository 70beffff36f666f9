/*
 * Small helpers that send a joining player to spawn, send a leaving player to the hub or kick a
 * player with a reason, handing the moves to LocationUtils.
 */
package bdc.minigame.WildFireZ.gamecontrolling.utils.handlers;

import bdc.minigame.WildFireZ.gamecontrolling.utils.LocationUtils;

import org.bukkit.entity.Player;

public class Players {

	public static void addPlayerToGame(Player p){
		LocationUtils.teleportToSpawn(p);
	}
	
	public static void removePlayerFromGame(Player p){
		LocationUtils.teleportToHub(p);
	}
	
	public static void kickPlayer(Player p, String reason){
		p.kickPlayer(reason);
	}
	
	
}
