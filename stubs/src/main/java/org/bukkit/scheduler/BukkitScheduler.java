/* Stand-in of Bukkit's scheduler: repeating and one-time tasks run on the host's ticks (see README.md). */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		final Runnable runnable;
		final long period;
		long due;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int nextId = 1;
	private long now;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(nextId, new Task(task, now + delay, period));
		return nextId++;
	}

	/** Runs the task once, on the next tick. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
		return scheduleSyncRepeatingTask(plugin, task, 1, 0);
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** One server tick: runs the tasks due; a running task may cancel or schedule tasks. */
	public void tick() {
		now++;
		for (Map.Entry<Integer, Task> e : new ArrayList<>(tasks.entrySet())) {
			Task t = e.getValue();
			if (tasks.get(e.getKey()) == t && t.due <= now) {
				if (t.period == 0)
					tasks.remove(e.getKey());
				t.due = now + t.period;
				t.runnable.run();
			}
		}
	}
}
