/*
 * Keeps one static list of teams for the current round, each with its own players, and looks a
 * team up by name or by member. Removing a player during a started round ends it through Game.stop
 * once at most one team still has players. A team's spawn is built in the arena from its
 * Teams.<name> coordinates in the plugin config.
 */
package bdc.minigame.WildFireZ.gamecontrolling.utils.handlers;

import bdc.minigame.WildFireZ.WFZ;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * The teams of a round. new Team(names) replaces the last round's teams with one per name.
 */
public class Team {

	private static List<Team> allTeams = new ArrayList<Team>();
	/**
	 * Read once, when the class is first loaded.
	 */
	private static WFZ pl = WFZ.pl;
	private List<Player> players = new ArrayList<Player>();
	private String name;

	public Team(String[] names){
		allTeams.clear();
		for(String n : names){
			allTeams.add(new Team(n));
		}
	}

	private Team(String n){
		name = n;
	}

	public static List<Team> getAllTeams(){
		return allTeams;
	}

	public static Team getTeam(String name){
		for(Team t : allTeams){
			// Names match regardless of case, so "red" finds "Red"; null when none matches.
			if(t.getName().equalsIgnoreCase(name)){
				return t;
			}
		}
		return null;
	}

	public static Team getTeam(Player p){
		for(Team t : allTeams){
			if(t.players.contains(p)){
				return t;
			}
		}
		return null;
	}

	public void add(Player p){
		players.add(p);
	}

	/**
	 * During a round, the round stops once one team or none has players left.
	 */
	public void remove(Player p){
		players.remove(p);
		if(!Game.hasStarted){
			return;
		}
		List<Team> left = new ArrayList<Team>();
		for(Team t : allTeams){
			if(!t.players.isEmpty()){
				left.add(t);
			}
		}
		// Example: A keeps one player and B is empty, so left is [A] and Game.stop(A) runs; when
		// both are empty, Game.stop(null) runs.
		if(left.size() <= 1){
			Game.stop(left.isEmpty() ? null : left.get(0));
		}
	}

	public String getName(){
		return name;
	}

	public Location getSpawn(){
		// Each coordinate is read as a whole number, so the spawn always lies on a block corner.
		return new Location(pl.arena, pl.getConfig().getInt("Teams." + name + ".X"), pl.getConfig().getInt("Teams." + name + ".Y"), pl.getConfig().getInt("Teams." + name + ".Z"));
	}
}
