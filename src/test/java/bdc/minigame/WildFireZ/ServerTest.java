/*
 * Base for the plugin tests. start() builds a fresh server with a "world" world and a "wfz" arena,
 * copies every message of the "Minecraft" logger into log, and creates the plugin, which
 * subclasses enable afterwards. Helpers add players with permission nodes, send /wfz arguments
 * straight to onCommand, fire events through the plugin manager and advance time in 20-tick
 * seconds. The state is static and shared by every test in a class: @Before clears log, and @After
 * clears entities and stops the countdown and any round.
 */
package bdc.minigame.WildFireZ;

import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Game;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.After;
import org.junit.Before;

/**
 * Runs the plugin in the stand-in server as the console does: the worlds of the shipped config.yml,
 * events through the plugin manager, commands through onCommand, ticks through the scheduler.
 */
public abstract class ServerTest {
	protected static Server server;
	protected static WFZ plugin;
	protected static World arena;
	protected static final List<String> log = new ArrayList<String>();
	protected static final List<String> consoleMessages = new ArrayList<String>();
	/**
	 * The console passes every permission check, so commands fail for it only where they require a
	 * Player. Its replies collect in consoleMessages.
	 */
	protected static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			consoleMessages.add(message);
		}

		public boolean hasPermission(String node) {
			return true;
		}
	};

	/** A fresh plugins folder (with config.yml when given), the server and the plugin, not yet enabled. */
	protected static void start(String config) throws IOException {
		// Deleting the folder first means config.yml comes from the plugin's defaults unless
		// config is given.
		delete(new File("plugins"));
		if (config != null) {
			new File("plugins/WildFireZ").mkdirs();
			Files.write(new File("plugins/WildFireZ/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
		}
		server = new Server();
		Bukkit.setServer(server);
		server.createWorld("world");
		arena = server.createWorld("wfz");
		// The Updater also logs to this "Minecraft" logger, so its warnings and notices land in
		// log too.
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord r) {
				log.add(r.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		plugin = new WFZ();
	}

	protected static void enable() {
		server.getPluginManager().enabled.add("Essentials");
		server.getPluginManager().enablePlugin(plugin);
	}

	protected static void delete(File f) throws IOException {
		if (f.exists())
			try (Stream<java.nio.file.Path> s = Files.walk(f.toPath())) {
				// Reverse order deletes children before their folders, because File.delete fails
				// on a directory that is not empty.
				s.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
	}

	@Before
	public void clearLog() {
		log.clear();
	}

	@After
	public void everyoneLeaves() {
		server.entities.clear();
		// The countdown is stopped first so that no later tick can start a round. Game.stop(null)
		// then ends any round without naming a winner.
		WFZ.stopCountdown();
		Game.setCanStart(false);
		Game.stop(null);
	}

	protected static Player join(String name, String... permissions) {
		Player p = server.addPlayer(name);
		for (String node : permissions)
			p.permissions.add(node);
		return p;
	}

	/** Into the arena world, away from the lobby spot. */
	protected static Player toArena(Player p) {
		p.teleport(new Location(arena, 5, 64, 5));
		return p;
	}

	/** n players with wfz.join who each use /wfz join. */
	protected static List<Player> lobby(int n) {
		List<Player> l = new ArrayList<Player>();
		for (int i = 0; i < n; i++) {
			Player p = join("player" + i, "wfz.join");
			command(p, "join");
			l.add(p);
		}
		return l;
	}

	protected static <E extends Event> E call(E e) {
		server.getPluginManager().callEvent(e);
		return e;
	}

	protected static void command(CommandSender sender, String... args) {
		plugin.onCommand(sender, new Command("wfz"), "wfz", args);
	}

	protected static void seconds(int n) {
		// At 20 ticks a second, seconds(31) runs 620 ticks.
		for (int i = 0; i < 20 * n; i++)
			server.getScheduler().tick();
	}

	protected static String last(Player p) {
		return p.messages.get(p.messages.size() - 1);
	}
}
