/*
 * Turns signs that players write into WildFireZ Join, Leave and Game-Status signs, protects them,
 * and acts on clicks. onSignChange rewrites a sign whose second line is [WildFireZ] and records
 * its location in the static signs map. onBlockBreak refuses breaks of recorded signs and of any
 * block in the arena worlds. onSignClick reads the rewritten text to tell Leave signs apart from
 * the others.
 */
package bdc.minigame.WildFireZ.GameEvents.listeners.cmds;

import bdc.minigame.WildFireZ.GameEvents.MGListener;
import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.GameStates;
import bdc.minigame.WildFireZ.gamecontrolling.utils.chat.ChatUtilities;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Players;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignCommands extends MGListener {

	public SignCommands(WFZ pl) {
		super(pl);
	}

	/**
	 * Maps each recorded sign's location to the player who wrote it. Location keys match on world
	 * and coordinates, and this class only ever adds entries.
	 */
	public static HashMap<Location,Player> signs = new HashMap<Location,Player>();

	/** A placed sign is a sign post or a wall sign block; Material.SIGN still counts as well. */
	private static boolean isSign(Block b) {
		return b.getType() == Material.SIGN || b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN;
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		// getLine is 0-based, so the tag is read from the second line and the action from the
		// third; both matches ignore case.
		if(e.getLine(1).equalsIgnoreCase("[WildFireZ]")) {
			if(e.getLine(2).equalsIgnoreCase("Join")) {
				e.setLine(0, ChatColor.DARK_RED+"WildFire"+ChatColor.DARK_GREEN+"Z");
				e.setLine(1, ChatColor.AQUA+"Join");
				// For example, 3 players with a max of 12 shows "3/12".
				e.setLine(2, this.plugin.players() + "/" + this.plugin.max);
				e.setLine(3, GameStates.getStateText());
				signs.put(e.getBlock().getLocation(), e.getPlayer());
			}
			if(e.getLine(2).equalsIgnoreCase("Leave")) {
				e.setLine(0, ChatColor.DARK_RED+"WildFire"+ChatColor.DARK_GREEN+"Z");
				// This blue "Leave" text is exactly what onSignClick compares against.
				e.setLine(1, ChatColor.BLUE+"Leave");
				signs.put(e.getBlock().getLocation(), e.getPlayer());
			}
			if(e.getLine(2).equalsIgnoreCase("Game-Status")) {
				e.setLine(0, ChatColor.DARK_RED+"WildFire"+ChatColor.DARK_GREEN+"Z");
				e.setLine(1, GameStates.getStateText());
				e.setLine(2, this.plugin.players() + "Alive");
				signs.put(e.getBlock().getLocation(), e.getPlayer());
			}
		}
	}

	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		if(isSign(e.getBlock())) {
			if(signs.containsKey(e.getBlock().getLocation())) {
				e.setCancelled(true);
				ChatUtilities.sendMessage(e.getPlayer(), ChatColor.RED+"You Can't Break Those Signs!");
			}
		}
		// This check applies to every block, not just signs. Breaking a recorded sign inside an
		// arena world cancels the break twice and sends both messages.
		if(e.getPlayer().getWorld() == this.plugin.arena || e.getPlayer().getWorld() == this.plugin.arenaWorld) {
			e.setCancelled(true);
			ChatUtilities.sendMessage(e.getPlayer(), ChatColor.RED+"You don't have permission for this area!");
		}
	}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {
		// Only right-clicks on a block pass, so getClickedBlock below is not null.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		if(e.getPlayer().hasPermission("wfz.join")) {
			// Any sign but a Leave sign sends the player to the lobby, not only signs recorded in the
			// signs map.
			if(isSign(e.getClickedBlock())) {
				Player p = e.getPlayer();
				// The line is compared exactly, colour code included. A sign with a hand-written
				// "Leave" but no colour therefore falls through to the lobby teleport.
				if(((Sign) e.getClickedBlock().getState()).getLine(1).equals(ChatColor.BLUE+"Leave")) {
					Players.removePlayerFromGame(p);
					return;
				}
				p.teleport(this.plugin.lobbyloc);
				p.setGameMode(GameMode.SURVIVAL);
				ChatUtilities.sendMessage(p, ChatColor.RED+"Joining Game...");
			} else {
				return;
			}
		} else if(isSign(e.getClickedBlock())) {
			ChatUtilities.sendMessage(e.getPlayer(), ChatColor.RED+"You don't have permission!");
		}
		
	}
	
}
