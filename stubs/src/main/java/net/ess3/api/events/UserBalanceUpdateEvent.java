/* Stand-in of Essentials' balance event (see README.md). */
package net.ess3.api.events;

import java.math.BigDecimal;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Keeps only the old balance; the Essentials event also offers the new balance through
 * getNewBalance, which this stub lacks.
 */
public class UserBalanceUpdateEvent extends Event {
	private final BigDecimal oldBalance;

	public UserBalanceUpdateEvent(Player player, BigDecimal oldBalance) {
		super(player);
		this.oldBalance = oldBalance;
	}

	public BigDecimal getOldBalance() {
		return oldBalance;
	}
}
