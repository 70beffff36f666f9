package bdc.minigame.WildFireZ.GameEvents.listeners.cmds;

import bdc.minigame.WildFireZ.GameEvents.MGListener;
import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.GameStates;
import bdc.minigame.WildFireZ.gamecontrolling.utils.chat.ChatUtilities;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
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
	 * Maps each created sign's location to the player who wrote it. Only locations in this map are
	 * protected from breaking.
	 */
	public static HashMap<Location,Player> signs = new HashMap<Location,Player>();
	
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		// Sign lines are 0-based. The second line must read [WildFireZ] and the third line names
		// the sign type.
		if(e.getLine(1).equalsIgnoreCase("[WildFireZ]")) {
			if(e.getLine(2).equalsIgnoreCase("Join")) {
				e.setLine(0, ChatColor.DARK_RED+"WildFire"+ChatColor.DARK_GREEN+"Z");
				e.setLine(1, ChatColor.AQUA+"Join");
				// Shows current players over the maximum, for example "3/12".
				e.setLine(2,new StringBuilder(String.valueOf(this.plugin.players())).append("/").append(this.plugin.max).toString());
				e.setLine(3, GameStates.getStateText());
				signs.put(e.getBlock().getLocation(), e.getPlayer());
			}
			if(e.getLine(2).equalsIgnoreCase("Leave")) {
				e.setLine(0, ChatColor.DARK_RED+"WildFire"+ChatColor.DARK_GREEN+"Z");
				e.setLine(1, ChatColor.BLUE+"Leave");
				signs.put(e.getBlock().getLocation(), e.getPlayer());
			}
			if(e.getLine(2).equalsIgnoreCase("Game-Status")) {
				e.setLine(0, ChatColor.DARK_RED+"WildFire"+ChatColor.DARK_GREEN+"Z");
				e.setLine(1, GameStates.getStateText());
				// No separator is added, so 3 players shows as "3Alive".
				e.setLine(2, new StringBuilder(String.valueOf(this.plugin.players())).append("Alive").toString());
				signs.put(e.getBlock().getLocation(), e.getPlayer());
			}
		}
	}

	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		if(e.getBlock().getType() == Material.SIGN) {
			if(signs.containsKey(e.getBlock().getLocation())) {
				e.setCancelled(true);
				ChatUtilities.sendMessage(e.getPlayer(), ChatColor.RED+"You Can't Break Those Signs!");
			}
		}
		// Every block break in either arena world is cancelled, whether or not the block is a
		// sign.
		if(e.getPlayer().getWorld() == this.plugin.arena || e.getPlayer().getWorld() == this.plugin.arenaWorld) {
			e.setCancelled(true);
			ChatUtilities.sendMessage(e.getPlayer(), ChatColor.RED+"You don't have permission for this area!");
		}
	}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {
		// Left clicks and clicks in the air are ignored.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		if(e.getPlayer().hasPermission("wfz.join")) {
			// Any sign sends the player to the lobby, not only signs recorded in the signs map.
			if(e.getClickedBlock().getType() == Material.SIGN) {
				Player p = e.getPlayer();
				p.teleport(this.plugin.lobbyloc);
				p.setGameMode(GameMode.SURVIVAL);
				ChatUtilities.sendMessage(p, ChatColor.RED+"Joining Game...");
			} else {
				return;
			}
		} else {
			ChatUtilities.sendMessage(e.getPlayer(), ChatColor.RED+"You don't have permission!");
		}
		
	}
	
}
