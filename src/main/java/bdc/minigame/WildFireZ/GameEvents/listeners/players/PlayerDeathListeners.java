/*
 * Handles every player death, with no world or game-state check. A player killer receives 5.0
 * through the Essentials economy API and a gold message naming the victim, and then the victim is
 * removed from their team.
 */
package bdc.minigame.WildFireZ.GameEvents.listeners.players;

import bdc.minigame.WildFireZ.GameEvents.MGListener;
import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.chat.ChatUtilities;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Team;

import com.earth2me.essentials.api.Economy;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListeners
  extends MGListener
{
  public PlayerDeathListeners(WFZ pl)
  {
    super(pl);
  }
  
  @EventHandler
  public void onPlayerDeath(PlayerDeathEvent e)
  {
    Player p = e.getEntity();
    Player k = e.getEntity().getKiller();
    // Deaths not caused by a player have no killer to reward
    if (k != null) {
      // A failed payment is only printed, so the killer still gets the message and the team
      // removal still runs.
      try {
		Economy.add(k.getName(), 5.0D);
	} catch (Exception e1) {
		e1.printStackTrace();
	}
      k.sendMessage(ChatUtilities.prefix() + ChatColor.GOLD + ChatColor.BOLD + "You Earned 5 Dollars From Killing " + p.getName());
    }
    Team.getTeam(p).remove(p);
  }
}
