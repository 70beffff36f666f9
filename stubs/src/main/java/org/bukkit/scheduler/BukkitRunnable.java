/* Stand-in of Bukkit's BukkitRunnable (see README.md). */
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}
