/* Stand-in of a Bukkit entity: a name at a location on the server (see README.md). */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final String name;
	protected Location location;

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * This stub only reports the effect to the server log, whereas Bukkit shows it to nearby
	 * players.
	 */
	public void playEffect(EntityEffect effect) {
		Bukkit.getServer().print(name + " shows effect " + effect);
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> l = new ArrayList<>();
		for (Entity e : Bukkit.getServer().entities) {
			Location o = e.getLocation();
			if (e != this && o.getWorld() == getWorld() && Math.abs(o.x - location.x) <= x && Math.abs(o.y - location.y) <= y
					&& Math.abs(o.z - location.z) <= z)
				l.add(e);
		}
		return l;
	}
}
