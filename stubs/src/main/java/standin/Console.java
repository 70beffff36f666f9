/*
 * Stand-in of a Bukkit server's console (see README.md): loads plugin jars as a server does, then turns
 * each line of standard input into what a server does: events, commands and scheduler ticks.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.earth2me.essentials.api.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	static final Server server = new Server();
	static final List<JavaPlugin> plugins = new ArrayList<>();
	static final Map<String, Entity> mobs = new HashMap<>();
	static final Map<Location, Block> blocks = new HashMap<>();
	static final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			server.print("[console] " + message);
		}

		@Override
		public boolean hasPermission(String node) {
			return true;
		}
	};

	/** Arguments: plugin jars, world names (the first is where players arrive), and --no-essentials. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Bukkit.setServer(server);
		server.echo = true;
		server.getPluginManager().enabled.add("Essentials");
		List<File> jars = new ArrayList<>();
		for (String a : args)
			if (a.equals("--no-essentials"))
				server.getPluginManager().enabled.remove("Essentials");
			else if (a.endsWith(".jar"))
				jars.add(new File(a));
			else
				server.createWorld(a);
		for (File jar : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader());
			String main = new PluginDescriptionFile(loader.getResource("plugin.yml")).getMain();
			plugins.add((JavaPlugin) loader.loadClass(main).newInstance());
		}
		// Plugins are enabled in command-line order, and the dependencies in plugin.yml are not
		// read, unlike Bukkit.
		for (JavaPlugin p : plugins)
			server.getPluginManager().enablePlugin(p);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.trim().isEmpty())
					act(line.trim());
				// A server keeps ticking between actions.
				server.getScheduler().tick();
			} catch (ArrayIndexOutOfBoundsException e) {
				System.out.println("Missing an argument: " + line);
			} catch (IllegalArgumentException e) {
				System.out.println(e.getMessage());
			} catch (RuntimeException e) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Error while doing: " + line, e);
			}
		}
		for (JavaPlugin p : plugins)
			server.getPluginManager().disablePlugin(p);
	}

	static void act(String line) {
		String[] w = line.split(" +");
		String rest = w.length > 2 ? line.split(" +", 3)[2] : "";
		switch (w[0]) {
		case "join":
			server.addPlayer(w[1]);
			return;
		case "op":
			player(w[1]).op = true;
			return;
		case "perm":
			player(w[1]).permissions.add(w[2]);
			return;
		case "mob":
			Entity mob = new Entity("mob" + (mobs.size() + 1), at(w[1], w[2], w[3], w[4]));
			mobs.put(mob.getName(), mob);
			server.entities.add(mob);
			server.print(mob.getName() + " spawned at " + mob.getLocation());
			return;
		case "wait":
			for (int i = 20 * Integer.parseInt(w[1]); i > 0; i--)
				server.getScheduler().tick();
			return;
		case "info":
			Player i = player(w[1]);
			server.print(i.getName() + ": " + i.getLocation() + ", health " + i.getHealth() + ", food " + i.getFoodLevel() + ", "
					+ i.getGameMode() + ", balance " + Economy.getMoney(i.getName()) + ", inventory " + i.getInventory());
			return;
		}
		if (w[1].startsWith("/")) {
			command(w[0].equals("console") ? console : player(w[0]), w);
			return;
		}
		if (w[1].equals("hit")) {
			hit(entity(w[0]), entity(w[2]), Double.parseDouble(w[3]));
			return;
		}
		Player p = player(w[0]);
		Location here = p.getLocation();
		Block block = blocks.getOrDefault(here, new Block(Material.AIR, here));
		switch (w[1]) {
		case "chat":
			// The chat event runs here on the console's own thread, whereas Bukkit fires it off
			// the main server thread.
			if (fire(new AsyncPlayerChatEvent(p, rest)))
				for (Player o : server.getOnlinePlayers())
					o.sendMessage("<" + p.getName() + "> " + rest);
			return;
		case "tp":
			p.teleport(at(w[2], w[3], w[4], w[5]));
			return;
		case "sign":
			Block sign = new Block(Material.SIGN, here);
			blocks.put(here, sign);
			String[] lines = Arrays.copyOf((rest + "|||").split("\\|", -1), 4);
			fire(new SignChangeEvent(sign, p, lines));
			server.print("Sign at " + here + ": " + String.join(" | ", lines));
			return;
		case "click":
			fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.hand, block));
			return;
		case "break":
			if (fire(new BlockBreakEvent(block, p))) {
				blocks.remove(here);
				server.print(p.getName() + " broke " + block.getType());
			}
			return;
		case "hold":
			p.hand = new ItemStack(Integer.parseInt(w[2]));
			if (w.length > 3) {
				ItemMeta meta = p.hand.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', rest.split(" ", 2)[1]));
				p.hand.setItemMeta(meta);
			}
			return;
		case "use":
			fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.hand, null));
			return;
		case "slot":
			Inventory open = p.getOpenInventory();
			if (open == null)
				throw new IllegalArgumentException(p.getName() + " has no inventory open");
			fire(new InventoryClickEvent(p, open, open.getItem(Integer.parseInt(w[2]))));
			return;
		default:
			throw new IllegalArgumentException("Unknown action: " + w[1]);
		}
	}

	static boolean fire(Event e) {
		server.getPluginManager().callEvent(e);
		return !e.isCancelled();
	}

	static void command(CommandSender sender, String[] w) {
		String label = w[1].substring(1);
		for (JavaPlugin p : plugins)
			if (p.getDescription().getCommands().containsKey(label)) {
				// The return value and any permission set in plugin.yml are ignored here, whereas
				// Bukkit checks the command's permission first and shows its usage when onCommand
				// returns false.
				p.onCommand(sender, new Command(label), label, Arrays.copyOfRange(w, 2, w.length));
				return;
			}
		throw new IllegalArgumentException("Unknown command: /" + label);
	}

	/** Unless cancelled, the damage is taken; at 0 health the player dies and comes back with full health. */
	static void hit(Entity damager, Entity target, double damage) {
		if (!fire(new EntityDamageByEntityEvent(damager, target)) || !(target instanceof Player))
			return;
		Player v = (Player) target;
		v.setHealth(v.getHealth() - damage);
		server.print(v.getName() + " has " + v.getHealth() + " health");
		if (v.getHealth() > 0)
			return;
		v.killer = damager instanceof Player ? (Player) damager : null;
		fire(new PlayerDeathEvent(v));
		v.setHealth(20);
		server.print(v.getName() + " died and came back");
	}

	static Player player(String name) {
		Player p = server.getPlayer(name);
		if (p == null)
			throw new IllegalArgumentException("No player online named " + name);
		return p;
	}

	static Entity entity(String name) {
		return mobs.containsKey(name) ? mobs.get(name) : player(name);
	}

	static Location at(String world, String x, String y, String z) {
		World w = Bukkit.getWorld(world);
		if (w == null)
			throw new IllegalArgumentException("No world named " + world);
		return new Location(w, Double.parseDouble(x), Double.parseDouble(y), Double.parseDouble(z));
	}
}
