/*
 * Filters damage in the arena world. Any damage that is not one player hitting another is
 * cancelled. Player hits are cancelled before the game starts, or when Team.getTeam returns the
 * same object for both players. Damage in other worlds is left untouched.
 */
package bdc.minigame.WildFireZ.GameEvents.listeners.players;

import bdc.minigame.WildFireZ.GameEvents.MGListener;
import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Game;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Team;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamagedByPlayer extends MGListener {
	public PlayerDamagedByPlayer(WFZ pl) {
		super(pl);
	}

	@EventHandler
	public void onPlayerDamageByPlayer(EntityDamageByEntityEvent e) {
		if (e.getEntity().getWorld() == this.plugin.arenaWorld) {
			if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
				if (Game.hasStarted == false) {
					e.setCancelled(true);
				}

				// Team logic.

				Player damager = (Player) e.getDamager();

				Player entity = (Player) e.getEntity();

				if (Team.getTeam(damager) == Team.getTeam(entity)) {
					e.setCancelled(true);
				}
			} else {
				e.setCancelled(true);
			}
		}
	}
}
