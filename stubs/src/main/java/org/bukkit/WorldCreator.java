/* Stand-in of Bukkit's WorldCreator: the project only builds it (see README.md). */
package org.bukkit;

public class WorldCreator {
	public WorldCreator(String name) {
	}
}
