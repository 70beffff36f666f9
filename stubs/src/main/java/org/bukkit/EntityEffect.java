/* Stand-in of Bukkit's EntityEffect (see README.md). */
package org.bukkit;

public enum EntityEffect {
	HURT
}
