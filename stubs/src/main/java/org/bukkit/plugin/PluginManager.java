/* Stand-in of Bukkit's plugin manager: enabled plugins and event handlers (see README.md). */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	/** Names of the enabled plugins; the host puts "Essentials" here when it runs. */
	public final Set<String> enabled = new HashSet<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Method> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class)) {
				listeners.add(listener);
				handlers.add(m);
			}
	}

	/** Runs every handler whose parameter takes the event; one that throws is logged and the next runs. */
	public void callEvent(Event e) {
		for (int i = 0; i < handlers.size(); i++) {
			Method m = handlers.get(i);
			if (!m.getParameterTypes()[0].isInstance(e))
				continue;
			try {
				m.invoke(Modifier.isStatic(m.getModifiers()) ? null : listeners.get(i), e);
			} catch (InvocationTargetException x) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass " + e.getClass().getSimpleName() + " to " + m, x.getCause());
			} catch (IllegalAccessException x) {
				throw new IllegalStateException(x);
			}
		}
		if (e.isCancelled())
			Bukkit.getServer().print("(" + e.getClass().getSimpleName() + " cancelled)");
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	public void enablePlugin(JavaPlugin plugin) {
		enabled.add(plugin.getDescription().getName());
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (enabled.remove(plugin.getDescription().getName()))
			plugin.onDisable();
	}
}
