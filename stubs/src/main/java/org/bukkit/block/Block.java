/* Stand-in of a Bukkit block: a type at a location, with a sign's lines (see README.md). */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Material type;
	private final Location location;
	private final Sign state = new Sign();

	public Block(Material type, Location location) {
		this.type = type;
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	/** Its lines, as for a sign; the stand-in keeps them for any block. */
	public Sign getState() {
		return state;
	}
}
