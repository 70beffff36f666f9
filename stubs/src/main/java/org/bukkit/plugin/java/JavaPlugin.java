/*
 * Stand-in of Bukkit's JavaPlugin (see README.md). Every object reads plugin.yml through its class's own
 * class loader, so all of a plugin's objects share one description and the data folder plugins/<name>/.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URISyntaxException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResource("plugin.yml"));
	private final File configFile = new File(new File("plugins", description.getName()), "config.yml");
	private FileConfiguration config;

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/** The jar (or class folder) the plugin was loaded from. */
	public File getFile() {
		try {
			return new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Loaded once per object from the data folder, with the jar's config.yml as defaults. */
	public FileConfiguration getConfig() {
		if (config == null)
			config = new FileConfiguration(configFile, getClass().getClassLoader().getResource("config.yml"));
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}
}
