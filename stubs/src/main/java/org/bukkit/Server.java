/* Stand-in of a Bukkit server: worlds, online entities, plugin manager and scheduler; no game runs (see README.md). */
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	/** The entities online; a player leaves it when kicked. */
	public final List<Entity> entities = new ArrayList<>();
	/** What the server reported, colour codes stripped; printed too when echo is on. */
	public final List<String> printed = new ArrayList<>();
	public boolean echo;
	private final List<World> worlds = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public World createWorld(String name) {
		World w = new World(name);
		worlds.add(w);
		return w;
	}

	public World getWorld(String name) {
		for (World w : worlds)
			if (w.getName().equals(name))
				return w;
		return null;
	}

	/** Connects a player in the first world at 0 64 0. */
	public Player addPlayer(String name) {
		Player p = new Player(name, new Location(worlds.get(0), 0, 64, 0));
		entities.add(p);
		print(name + " joined");
		return p;
	}

	public Player getPlayer(String name) {
		for (Player p : getOnlinePlayers())
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	public Collection<Player> getOnlinePlayers() {
		List<Player> l = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof Player)
				l.add((Player) e);
		return l;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public File getUpdateFolderFile() {
		return new File("plugins", "update");
	}

	public void print(String s) {
		s = s.replaceAll("\u00a7.", "");
		printed.add(s);
		if (echo)
			System.out.println(s);
	}
}
