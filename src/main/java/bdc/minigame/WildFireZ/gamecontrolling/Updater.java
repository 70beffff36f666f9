/*
 * Runs one update check from inside its constructor. It fetches the project's file list as JSON
 * from the host in update-host and takes the array's last entry. It then compares the version
 * after that entry's last " v" with the plugin's own version. When they differ, it streams the
 * entry's downloadUrl into the update folder under the given file's name. Any IOException from the
 * fetch or the copy ends as one warning, with nothing thrown.
 */
package bdc.minigame.WildFireZ.gamecontrolling;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the file host named by update-host for the project's files, oldest first, and downloads the
 * newest into the server's update folder when its version differs from the running one.
 */
public class Updater {

	public enum UpdateType {
		DEFAULT
	}

	private final Logger logger = Logger.getLogger("Minecraft");

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		String host = plugin.getConfig().getString("update-host");
		try {
			JsonArray files;
			try (Reader r = new InputStreamReader(new URL(host + "/servermods/files?projectIds=" + id).openStream(), StandardCharsets.UTF_8)) {
				files = JsonParser.parseReader(r).getAsJsonArray();
			}
			if (files.size() == 0) {
				logger.warning("[Updater] " + host + " lists no file for project " + id);
				return;
			}
			// The last element is taken as the newest, so the host must list files oldest first.
			JsonObject latest = files.get(files.size() - 1).getAsJsonObject();
			String name = latest.get("name").getAsString();
			// Names read like "WildFireZ v1.1".
			String version = name.substring(name.lastIndexOf(" v") + 2);
			if (version.equals(plugin.getDescription().getVersion())) {
				if (announce) logger.info("[Updater] " + name + " is the running version.");
				return;
			}
			if (announce) logger.info("[Updater] Found " + name + ", downloading it.");
			File folder = plugin.getServer().getUpdateFolderFile();
			folder.mkdirs();
			try (InputStream in = new URL(latest.get("downloadUrl").getAsString()).openStream()) {
				// REPLACE_EXISTING lets a later check overwrite a file an earlier check
				// downloaded.
				Files.copy(in, new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			if (announce) logger.info("[Updater] Downloaded " + name + " into " + folder + "; it is used at the next start.");
		} catch (IOException e) {
			logger.warning("[Updater] Could not check " + host + " for updates: " + e);
		}
	}
}
