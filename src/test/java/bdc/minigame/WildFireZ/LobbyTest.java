/*
 * Exercises the lobby commands and listeners on one server and enabled plugin, which every test
 * here shares. ServerTest's @After stops the countdown and any round between tests. Each test adds
 * players with chosen permission nodes and drives them through onCommand, events and scheduler
 * ticks. It then checks the messages, locations, game modes and inventories that those players
 * record.
 */
package bdc.minigame.WildFireZ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bdc.minigame.WildFireZ.gamecontrolling.utils.GameStates;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Game;

import java.io.IOException;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 2 to 9 and 15 (in the lobby). */
public class LobbyTest extends ServerTest {
	@BeforeClass
	public static void setUp() throws IOException {
		start(null);
		enable();
	}

	@Test
	public void helpFollowsPermissions() {
		Player op = join("op");
		// An op sees all seven help lines. wfz.join alone shows join and leave but not powers.
		op.op = true;
		command(op);
		assertEquals(7, op.messages.size());
		Player joiner = join("joiner", "wfz.join");
		command(joiner);
		String help = String.join("\n", joiner.messages);
		assertTrue(help.contains("/wfz join - ") && help.contains("/wfz leave - "));
		assertFalse(help.contains("/wfz powers - "));
	}

	@Test
	public void listCountsTheArenaNow() {
		Player p = join("p");
		command(p, "list");
		// p never enters the arena, so the count is 0 now and only a and b raise it to 2.
		assertTrue(last(p).endsWith("Survivors: 0"));
		toArena(join("a"));
		toArena(join("b"));
		command(p, "list");
		assertTrue(last(p).endsWith("Survivors: 2"));
		// The console passes every permission check, yet list still refuses it because it is not a
		// Player.
		command(console, "list");
		assertEquals(ChatColor.RED + "You Cannot Use This Unless You Are A Player!", consoleMessages.get(consoleMessages.size() - 1));
	}

	@Test
	public void powersNeedPermission() {
		Player p = join("p", "wfz.powers"), q = join("q");
		command(p, "powers");
		command(q, "powers");
		assertTrue(last(p).endsWith("Heal, Poison Blast, Wall Of Fire"));
		assertEquals(ChatColor.RED + "You don't have permission!", last(q));
	}

	@Test
	public void reportTellsAndKicks() {
		Player reporter = join("reporter"), cheat = join("cheat");
		// The reason "&cfly_hacks" reaches cheat as red "fly hacks!": &c becomes the colour code
		// and the underscore becomes a space.
		command(reporter, "report", "cheat", "&cfly_hacks");
		assertTrue(cheat.messages.get(0).endsWith("You were reported for " + ChatColor.RED + "fly hacks!"));
		assertFalse(cheat.isOnline());
	}

	@Test
	public void reportRefusesOfflineAndBypass() {
		Player reporter = join("reporter"), admin = join("admin", "wfz.bypassreport");
		command(reporter, "report", "nobody", "x");
		assertEquals(ChatColor.RED + "[Error] That Player Isn't Online!", last(reporter));
		command(reporter, "report", "admin", "x");
		// wfz.bypassreport shields admin. This refusal carries no colour prefix, and admin stays
		// online.
		assertEquals("You Can't Report Them!", last(reporter));
		assertTrue(admin.isOnline());
	}

	@Test
	public void joinAndLeaveCommands() {
		Player p = join("p", "wfz.join");
		command(p, "join");
		// join moves the player to plugin.lobbyloc, and leave moves them to plugin.hub.
		assertEquals(plugin.lobbyloc, p.getLocation());
		command(p, "leave");
		assertEquals(plugin.hub, p.getLocation());
		command(console, "join");
		assertEquals(ChatColor.RED + "You Cannot Use This Unless You Are A Player!", consoleMessages.get(consoleMessages.size() - 1));
	}

	@Test
	public void signsAreRewrittenAndKept() {
		Player p = join("p");
		toArena(join("a"));
		Block block = new Block(Material.WALL_SIGN, p.getLocation());
		SignChangeEvent sign = call(new SignChangeEvent(block, p, new String[] { "", "[WildFireZ]", "Join", "" }));
		assertEquals(ChatColor.AQUA + "Join", sign.getLine(1));
		// "1/12" counts only a, who is in the arena; p is not. The 12 matches maxplayers in the
		// saved config.
		assertEquals("1/12", sign.getLine(2));
		assertEquals(GameStates.IN_LOBBY.gstext, sign.getLine(3));
		SignChangeEvent status = call(new SignChangeEvent(block, p, new String[] { "", "[wildfirez]", "Game-Status", "" }));
		assertEquals(GameStates.IN_LOBBY.gstext, status.getLine(1));
		assertEquals("1Alive", status.getLine(2));

		// Outside the arena only the signs are protected. After toArena, even breaking air is
		// cancelled, with the area message instead.
		assertTrue(call(new BlockBreakEvent(block, p)).isCancelled());
		assertTrue(last(p).endsWith("You Can't Break Those Signs!"));
		toArena(p);
		assertTrue(call(new BlockBreakEvent(new Block(Material.AIR, p.getLocation()), p)).isCancelled());
		assertTrue(last(p).endsWith("You don't have permission for this area!"));
	}

	@Test
	public void rightClickingASignJoins() {
		Player p = join("p", "wfz.join"), q = join("q");
		Block sign = new Block(Material.SIGN_POST, p.getLocation());
		// The click moves p to the lobby and sets SURVIVAL.
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.AIR), sign));
		assertEquals(plugin.lobbyloc, p.getLocation());
		assertEquals(GameMode.SURVIVAL, p.getGameMode());
		assertTrue(last(p).endsWith("Joining Game..."));
		Block leave = new Block(Material.WALL_SIGN, p.getLocation());
		// The leave sign is written through a SignChangeEvent before it is clicked.
		call(new SignChangeEvent(leave, p, new String[] { "", "[WildFireZ]", "Leave", "" }));
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.AIR), leave));
		assertEquals(plugin.hub, p.getLocation());
		// Without wfz.join, q gets the permission message and stays in "world".
		call(new PlayerInteractEvent(q, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.AIR), sign));
		assertTrue(last(q).endsWith("You don't have permission!"));
		assertEquals("world", q.getWorld().getName());
	}

	@Test
	public void arrivingAtTheLobby() {
		Player q = join("q");
		// Teleporting to the arena spot without wfz.join is undone: q ends back in "world".
		q.teleport(new Location(arena, 0, 64, 0));
		assertEquals("world", q.getWorld().getName());
		assertTrue(last(q).endsWith("You don't have permission!"));

		Player p = join("p", "wfz.join");
		p.getInventory().addItem(new ItemStack(Material.BOW));
		// With wfz.join, arriving empties the inventory, so the bow is gone. Slot 0 then holds
		// only the diamond sword, the kit selector. One player is not enough for canStart.
		p.teleport(new Location(arena, 0, 64, 0));
		assertEquals(Material.DIAMOND_SWORD, p.getInventory().getItem(0).getType());
		assertNull(p.getInventory().getItem(1));
		assertFalse(Game.canStart());
	}

	@Test
	public void aFullLobbyStartsTheCountdownAndSkipsTheNext() {
		// Twelve joins reach the maximum and set canStart. One second of ticks brings the first
		// announcement of 30 seconds.
		List<Player> players = lobby(12);
		assertTrue(Game.canStart());
		seconds(1);
		assertTrue(last(players.get(0)).endsWith("There Are 30 seconds until start!"));

		Player late = join("late", "wfz.join");
		late.getInventory().addItem(new ItemStack(Material.BOW));
		// The 13th player still reaches lobbyloc but keeps the bow in slot 0. This shows the
		// arrival step that clears the inventory and hands out the selector did not run for it.
		command(late, "join");
		assertEquals(plugin.lobbyloc, late.getLocation());
		assertEquals(Material.BOW, late.getInventory().getItem(0).getType());
	}

	@Test
	public void leavingTheLobbyRechecksTheStart() {
		List<Player> players = lobby(12);
		// Dropping to 11 players clears canStart, and the 12th join sets it again.
		command(players.get(0), "leave");
		assertFalse(Game.canStart());
		command(players.get(0), "join");
		assertTrue(Game.canStart());
	}
}
