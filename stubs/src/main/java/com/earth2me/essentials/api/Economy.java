/* Stand-in of Essentials' economy: a balance a player, from 0, with no loans (see README.md). */
package com.earth2me.essentials.api;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import net.ess3.api.events.UserBalanceUpdateEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Economy {
	private static final Map<String, BigDecimal> balances = new HashMap<>();

	public static double getMoney(String name) {
		// An unknown name gives 0 here; Essentials throws UserDoesNotExistException.
		return balances.getOrDefault(name, BigDecimal.ZERO).doubleValue();
	}

	public static void add(String name, double amount) throws UserDoesNotExistException, NoLoanPermittedException {
		change(name, BigDecimal.valueOf(amount));
	}

	public static void subtract(String name, double amount) throws UserDoesNotExistException, NoLoanPermittedException {
		change(name, BigDecimal.valueOf(-amount));
	}

	private static void change(String name, BigDecimal amount) throws UserDoesNotExistException, NoLoanPermittedException {
		// Only online players count as users here; Essentials also knows offline ones.
		Player p = Bukkit.getPlayer(name);
		if (p == null)
			throw new UserDoesNotExistException(name);
		BigDecimal old = balances.getOrDefault(name, BigDecimal.ZERO), now = old.add(amount);
		if (now.signum() < 0)
			throw new NoLoanPermittedException();
		if (now.compareTo(old) == 0)
			return;
		balances.put(name, now);
		Bukkit.getPluginManager().callEvent(new UserBalanceUpdateEvent(p, old));
	}
}
