/*
 * Holds the four match phases, each with a join flag and a coloured label. It also keeps one
 * static current phase, which all callers share through setState, isState and getState.
 */
package bdc.minigame.WildFireZ.gamecontrolling.utils;

import org.bukkit.ChatColor;

public enum GameStates {
	IN_LOBBY(true, ChatColor.GREEN + "" + ChatColor.BOLD + "LOBBY"), IN_GAME(false, ChatColor.RED + "" + ChatColor.BOLD
			+ "INGAME"), STARTING(true, ChatColor.GOLD + "" + ChatColor.BOLD + "STARTING"), RESETTING(false, ChatColor.DARK_RED
					+ "" + ChatColor.BOLD + "RESETTING");
	public boolean PlayerCanJoin;
	public String gstext;
	/**
	 * This stays null until setState is first called, so getStateText throws a
	 * NullPointerException before then.
	 */
	private static GameStates current;

	GameStates(boolean canJoin, String text) {
		this.PlayerCanJoin = canJoin;
		this.gstext = text;
	}

	public static void setState(GameStates state) {
		current = state;
	}

	public static boolean isState(GameStates state) {
		if (current == state) {
			return true;
		}
		return false;
	}

	public static GameStates getState() {
		return current;
	}

	public static String getStateText() {
		return current.gstext;
	}
}
