/* Stand-in of a Bukkit location: a world and a point, compared by value (see README.md). */
package org.bukkit;

import java.util.Objects;

public class Location {
	private final World world;
	public final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location))
			return false;
		Location l = (Location) o;
		return world == l.world && x == l.x && y == l.y && z == l.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}

	@Override
	public String toString() {
		return (world == null ? null : world.getName()) + " " + x + " " + y + " " + z;
	}
}
