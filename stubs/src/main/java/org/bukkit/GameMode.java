/* Stand-in of Bukkit's GameMode (see README.md); players connect in ADVENTURE. */
package org.bukkit;

public enum GameMode {
	SURVIVAL, ADVENTURE
}
