/*
 * Teleports players to the lobby, to a team's spawn or to the hub, with all locations read from
 * the plugin instance WFZ.pl.
 */
package bdc.minigame.WildFireZ.gamecontrolling.utils;

import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Team;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class LocationUtils {
	/**
	 * This is read once when the class loads, so WFZ.pl must already be set, and a later
	 * reassignment of lobbyloc is not seen here.
	 */
	private static Location spawn = WFZ.pl.lobbyloc;

	public static void teleportToSpawn(Player p) {
		p.teleport(spawn);
	}

	public static void teleportAllToSpawn() {
		for (Player p : WFZ.pl.arenaWorld.getPlayers())
			teleportToSpawn(p);
	}

	public static void teleportToGame(Player p, Team t) {
		p.teleport(t.getSpawn());
	}

	public static void teleportToHub(Player p) {
		p.teleport(WFZ.pl.hub);
	}
}
