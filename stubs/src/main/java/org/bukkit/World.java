/* Stand-in of a Bukkit world: a name and the players in it (see README.md). */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Player> getPlayers() {
		List<Player> l = new ArrayList<>();
		for (Player p : Bukkit.getServer().getOnlinePlayers())
			if (p.getWorld() == this)
				l.add(p);
		return l;
	}

	public void strikeLightning(Location l) {
		Bukkit.getServer().print("Lightning strikes at " + l);
	}
}
