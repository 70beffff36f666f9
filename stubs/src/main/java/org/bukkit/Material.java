/* Stand-in of Bukkit's Material: the items this project uses, with their numeric ids (see README.md). */
package org.bukkit;

public enum Material {
	AIR(0), SIGN_POST(63), WALL_SIGN(68), BOW(261), ARROW(262), IRON_SWORD(267), STONE_SWORD(272), DIAMOND_SWORD(276), SIGN(323), REDSTONE(331), SLIME_BALL(341), COOKED_BEEF(364);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values())
			if (m.id == id)
				return m;
		return null;
	}
}
