/* Stand-in of Bukkit's Listener marker (see README.md). */
package org.bukkit.event;

public interface Listener {
}
