package bdc.minigame.WildFireZ.GameEvents.listeners.players;

import bdc.minigame.WildFireZ.GameEvents.MGListener;
import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.GameStates;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Game;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Team;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerQuitListeners extends MGListener {
	public PlayerQuitListeners(WFZ pl) {
		super(pl);
	}

	/**
	 * A teleport from the arena world to another world is treated as leaving.
	 */
	@EventHandler
	public static void onPlayerLeave(PlayerTeleportEvent e) {
		if (e.getFrom().getWorld() == plugin.arenaWorld && e.getTo().getWorld() != plugin.arenaWorld) {
			// While in the lobby, the start flag is rechecked against maxplayers, without the
			// leaver.
			if (GameStates.isState(GameStates.IN_LOBBY)) {
				Game.setCanStart(
						plugin.arenaWorld.getPlayers().size() - 1 >= plugin.max);
			}

			Player p = e.getPlayer();
			// Team membership is dropped only once the game has started.
			if (Game.hasStarted)
				Team.getTeam(p).remove(p);
		}
	}
}
