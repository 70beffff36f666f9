/*
 * Exercises a running round: kit choice, the start countdown, team and kit dealing with payment,
 * damage rules, kill rewards, leaving mid-round, arena-only chat and the player powers. Some tests
 * fill the lobby and tick the scheduler in 20-tick seconds. Others place players in the arena and
 * call new Game().start() directly. All tests share the server and plugin from setUp, and
 * ServerTest's @After stops the countdown and any round between them.
 */
package bdc.minigame.WildFireZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bdc.minigame.WildFireZ.gamecontrolling.utils.GameStates;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Game;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Kit;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Team;

import com.earth2me.essentials.api.Economy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 10 to 14, 16, 17, and 15 during a round. */
public class RoundTest extends ServerTest {
	@BeforeClass
	public static void setUp() throws IOException {
		start(null);
		enable();
	}

	/**
	 * Keeps only countdown messages and cuts each to its number, so "...There Are 10 seconds until
	 * start!" gives "10". The -? lets a negative count through, so an overrun would show up in the
	 * list.
	 */
	private static List<String> announcements(Player p) {
		List<String> l = new ArrayList<String>();
		for (String m : p.messages)
			if (m.contains("seconds until start!"))
				l.add(m.replaceAll(".*There Are (-?\\d+) seconds.*", "$1"));
		return l;
	}

	/**
	 * Gives the item the display name a power item carries and right-clicks air with it, with no
	 * block involved.
	 */
	private static void use(Player p, Material type, String name) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, item, null));
	}

	@Test
	public void kitSelectorChoosesAKit() {
		Player p = join("p");
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, new ItemStack(Material.DIAMOND_SWORD), null));
		Inventory menu = p.getOpenInventory();
		assertEquals(ChatColor.DARK_GREEN + "Kit " + ChatColor.DARK_RED + "Selector", menu.getName());
		assertEquals("Default", menu.getItem(0).getItemMeta().getDisplayName());
		assertEquals("Archer", menu.getItem(1).getItemMeta().getDisplayName());
		// Each icon carries its cost and its index in the kit list as lore.
		assertEquals(Arrays.asList("Costs: 10", "Kit 1"), menu.getItem(1).getItemMeta().getLore());
		assertEquals("Knight", menu.getItem(2).getItemMeta().getDisplayName());
		// The click is cancelled so the icon stays in the menu, and Archer is recorded as p's kit.
		assertTrue(call(new InventoryClickEvent(p, menu, menu.getItem(1))).isCancelled());
		assertEquals("Archer", Kit.getKit(p).getName());
	}

	@Test
	public void countdownStartsTheRound() {
		List<Player> players = lobby(12);
		// The first announcement comes one second after the twelfth join. So after 30 seconds the
		// round has still not begun, and it starts during the 31st.
		seconds(30);
		assertFalse(Game.hasStarted);
		seconds(1);
		assertTrue(Game.hasStarted);
		assertTrue(GameStates.isState(GameStates.IN_GAME));
		// The count is announced at 30 and 20, then every second from 10 down to 1.
		assertEquals(Arrays.asList("30", "20", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1"), announcements(players.get(0)));
	}

	@Test
	public void aSecondStartReplacesTheCountdown() {
		List<Player> players = lobby(12);
		seconds(5);
		command(players.get(0), "leave");
		command(players.get(0), "join");
		// Rejoining 5 seconds in runs a fresh countdown. The start still needs a full 31 seconds
		// after the rejoin, not the 26 left on the old one.
		seconds(30);
		assertFalse(Game.hasStarted);
		seconds(1);
		assertTrue(Game.hasStarted);
	}

	@Test
	public void tooFewPlayersRestartsTheCountdown() {
		List<Player> players = lobby(12);
		// With 11 of 12 players, the check at the end of the countdown refuses to start, and a new
		// 30-second count is announced one second later.
		command(players.get(11), "leave");
		seconds(31);
		assertFalse(Game.hasStarted);
		assertTrue(last(players.get(0)).endsWith("Cannot Start Game! Restarting Countdown!"));
		seconds(1);
		assertTrue(last(players.get(0)).endsWith("There Are 30 seconds until start!"));
	}

	@Test
	public void roundDealsTeamsAndPaidKits() throws Exception {
		Player a = toArena(join("a")), b = toArena(join("b")), c = toArena(join("c")), d = toArena(join("d"));
		// c chooses Archer and is given 10 coins first. d chooses Archer with no coins and holds a
		// redstone.
		Kit.getKit("Archer").setKit(c);
		Economy.add("c", 10);
		Kit.getKit("Archer").setKit(d);
		d.getInventory().addItem(new ItemStack(Material.REDSTONE));
		new Game().start();

		// Teams alternate by join order: a Red, b Blue, c Red. The spawns at x 20 and -20 come
		// from the Teams section of the config.
		assertEquals("Red", Team.getTeam(a).getName());
		assertEquals("Blue", Team.getTeam(b).getName());
		assertEquals("Red", Team.getTeam(c).getName());
		assertEquals(new Location(arena, 20, 64, 0), a.getLocation());
		assertEquals(new Location(arena, -20, 64, 0), b.getLocation());
		assertEquals("[STONE_SWORD x1, COOKED_BEEF x5]", a.getInventory().toString());
		// c gets the Archer items and pays all 10 coins, leaving 0. d cannot pay, so d keeps its
		// own redstone and gets no kit at all.
		assertEquals("[BOW x1, ARROW x32]", c.getInventory().toString());
		assertEquals(0, Economy.getMoney("c"), 0);
		assertEquals("[REDSTONE x1]", d.getInventory().toString());
	}

	@Test
	public void damageFollowsRoundAndTeams() {
		Player a = toArena(join("a")), b = toArena(join("b")), c = toArena(join("c"));
		Entity mob = new Entity("zombie", new Location(arena, 6, 64, 5));
		server.entities.add(mob);
		// Damage is cancelled before the round starts. After the start, a (Red) can hit b (Blue)
		// but not c (also Red), and the mob's hit on a stays cancelled.
		assertTrue(call(new EntityDamageByEntityEvent(a, b)).isCancelled());
		new Game().start();
		assertFalse(call(new EntityDamageByEntityEvent(a, b)).isCancelled());
		assertTrue(call(new EntityDamageByEntityEvent(a, c)).isCancelled());
		assertTrue(call(new EntityDamageByEntityEvent(mob, a)).isCancelled());
	}

	@Test
	public void deathPaysTheKillerAndEndsTheRound() {
		Player a = toArena(join("a")), b = toArena(join("b"));
		new Game().start();
		// The killer is set so the death handler can pay a.
		b.killer = a;
		call(new PlayerDeathEvent(b));
		assertEquals(5, Economy.getMoney("a"), 0);
		// The first-coins notice comes first and the payout line last, so this one kill produces
		// both.
		assertTrue(a.messages.get(0).endsWith(ChatColor.GREEN + "You just earned your first coins!"));
		assertTrue(last(a).endsWith("You Earned 5 Dollars From Killing b"));
		// b's death takes b off Blue. Team.remove then finds only Red with players, stops the
		// round, and the state returns to IN_LOBBY.
		assertNull(Team.getTeam(b));
		assertFalse(Game.hasStarted);
		assertTrue(GameStates.isState(GameStates.IN_LOBBY));
	}

	@Test
	public void leavingDuringARoundLeavesTheTeam() {
		Player a = toArena(join("a", "wfz.join")), b = toArena(join("b", "wfz.join")), c = toArena(join("c", "wfz.join"));
		new Game().start();
		// After c leaves, Red still has a and Blue has b, so the round goes on. b's leave empties
		// Blue, and Team.remove stops the round. The teams stay in place, so a is still Red.
		command(c, "leave");
		assertNull(Team.getTeam(c));
		assertTrue(Game.hasStarted);
		command(b, "leave");
		assertFalse(Game.hasStarted);
		assertEquals("Red", Team.getTeam(a).getName());
	}

	@Test
	public void arenaChatStaysInTheArena() {
		Player a = toArena(join("a")), b = toArena(join("b")), c = join("c");
		// The chat event is cancelled and the line is resent by a scheduled task. The tick
		// delivers it to b with the config prefix, whose & codes are turned into §. c, outside the
		// arena, gets nothing.
		assertTrue(call(new AsyncPlayerChatEvent(a, "hi")).isCancelled());
		server.getScheduler().tick();
		assertEquals(plugin.getConfig().getString("prefix").replace('&', '\u00a7') + ChatColor.WHITE + "<a>hi", last(b));
		assertTrue(c.messages.isEmpty());
	}

	@Test
	public void healIsAPower() {
		Player a = toArena(join("a", "wfz.powers")), b = toArena(join("b"));
		a.setHealth(3);
		a.setFoodLevel(2);
		// "Heal" from a, who has wfz.powers, is consumed: health and food return to 20 and b sees
		// no chat.
		assertTrue(call(new AsyncPlayerChatEvent(a, "Heal")).isCancelled());
		server.getScheduler().tick();
		assertEquals(20, a.getHealth(), 0);
		assertEquals(20, a.getFoodLevel());
		assertTrue(b.messages.isEmpty());

		b.setHealth(3);
		// b has no wfz.powers, so "heal" heals nothing and reaches a as an ordinary chat line.
		call(new AsyncPlayerChatEvent(b, "heal"));
		server.getScheduler().tick();
		assertEquals(3, b.getHealth(), 0);
		assertTrue(last(a).endsWith("<b>heal"));
	}

	@Test
	public void blastsHitTheNearbyPlayers() {
		Player a = toArena(join("a", "wfz.powers"));
		server.entities.add(new Entity("zombie", new Location(arena, 6, 64, 5)));
		Player b = join("b"), far = join("far"), plain = join("plain");
		// a stands at x 5, so b is 3 blocks away at x 8 and far is 45 away at x 50. The zombie
		// sits 1 away at x 6.
		b.teleport(new Location(arena, 8, 64, 5));
		far.teleport(new Location(arena, 50, 64, 5));
		plain.teleport(new Location(arena, 4, 64, 5));

		use(a, Material.SLIME_BALL, ChatColor.GREEN + "Poison Blast");
		assertTrue(server.printed.contains("b shows effect HURT"));
		// Only nearby players are hurt: b shows the effect, while far and the zombie do not.
		assertFalse(server.printed.contains("far shows effect HURT") || server.printed.contains("zombie shows effect HURT"));
		assertTrue(last(a).endsWith("Blasted At The Nearby Entities!"));
		server.printed.clear();
		use(a, Material.SLIME_BALL, ChatColor.GREEN + "Poison Blast");
		// A second blast within the cooldown only sends the cooldown message and hurts no one.
		assertTrue(last(a).endsWith("Item is in cooldown! Resetting the 5 seconds!"));
		assertFalse(server.printed.contains("b shows effect HURT"));
		// A right click holding nothing must leave the Minecraft log empty.
		call(new PlayerInteractEvent(a, Action.RIGHT_CLICK_AIR, null, null));
		assertTrue(log.isEmpty());
		use(a, Material.REDSTONE, ChatColor.RED + "Wall Of Fire!");
		// The strike lands at b's location, x 8.
		assertTrue(server.printed.contains("Lightning strikes at wfz 8.0 64.0 5.0"));

		server.printed.clear();
		use(plain, Material.SLIME_BALL, ChatColor.GREEN + "Poison Blast");
		// plain has no wfz.powers, so the blast does nothing to a, who is 1 block away.
		assertFalse(server.printed.contains("a shows effect HURT"));
	}
}
