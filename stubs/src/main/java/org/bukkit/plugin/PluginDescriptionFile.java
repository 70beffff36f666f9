/* Stand-in of Bukkit's plugin.yml reader (see README.md). */
package org.bukkit.plugin;

import java.net.URL;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public class PluginDescriptionFile {
	private final Map<Object, Object> yaml;

	public PluginDescriptionFile(URL pluginYml) {
		yaml = FileConfiguration.load(pluginYml);
	}

	public String getName() {
		// A missing key gives the text "null" here, whereas Bukkit rejects such a plugin.yml.
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		return (Map<String, Object>) yaml.get("commands");
	}
}
