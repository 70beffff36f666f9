/*
 * Essentials listener that congratulates a player whose balance is updated from exactly zero.
 */
package bdc.minigame.WildFireZ.GameEvents.essentials;

import bdc.minigame.WildFireZ.GameEvents.MGListener;
import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.chat.ChatUtilities;

import java.math.BigDecimal;

import net.ess3.api.events.UserBalanceUpdateEvent;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;

public class Economy extends MGListener{
	  public Economy(WFZ pl) { super(pl); } 

	  @EventHandler
	  public void onBalanceChange(UserBalanceUpdateEvent e) {
		  // compareTo ignores scale, so an old balance of 0.00 still counts as zero; the null
		  // check skips events that carry no old balance.
		  if(e.getOldBalance() != null && e.getOldBalance().compareTo(BigDecimal.ZERO) == 0) {
		      ChatUtilities.sendMessage(e.getPlayer(), ChatColor.GREEN + "You just earned your first coins!");
		  }
	  }
}
