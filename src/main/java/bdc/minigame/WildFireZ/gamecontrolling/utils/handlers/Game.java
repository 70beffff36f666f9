/*
 * Keeps the match's shared start flags and, for each new instance, reads lobby, team and hub
 * coordinates from the plugin config. start() stops the countdown, marks the match as started,
 * switches the game state and creates the teams. It then deals each player in the lobby world to a
 * team in turn, teleports them and gives them their kit. stop() clears the started flag and puts
 * the state back to lobby.
 */
package bdc.minigame.WildFireZ.gamecontrolling.utils.handlers;

import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.GameStates;
import bdc.minigame.WildFireZ.gamecontrolling.utils.LocationUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class Game {
	
	/**
	 * These names are passed to the Team constructor in start(), and their order decides which
	 * team gets the first player.
	 */
	private String[] teams = {"Red", "Blue"};
	public static boolean canStart = false;
	
	public static boolean hasStarted = false;
	
	private FileConfiguration getConfig() {
		return WFZ.pl.getConfig();
	}

	/**
	 * Field initializers run in the order they are written each time a Game is built, so later
	 * config edits only show up in a new instance.
	 */
	public World arenaWorld = Bukkit.getWorld(getConfig().getString("Lobby.World"));

	public int arenaX = getConfig().getInt("Lobby.X");
	public int arenaY= getConfig().getInt("Lobby.Y");
	public int arenaZ= getConfig().getInt("Lobby.Z");
	
	public int redteamx= getConfig().getInt("Teams.Red.X");
	public int redteamy= getConfig().getInt("Teams.Red.Y");
	public int redteamz= getConfig().getInt("Teams.Red.Z");
	
	public int blueteamx= getConfig().getInt("Teams.Blue.X");
	public int blueteamy= getConfig().getInt("Teams.Blue.Y");
	public int blueteamz= getConfig().getInt("Teams.Blue.Z");
	
	public Location lobbyloc = new Location(arenaWorld, arenaX,
			arenaY, arenaZ);
	
	public World arena= Bukkit.getWorld(getConfig().getString("Teams.ArenaWorld"));
	
	public String hubworld= getConfig().getString("Hub.World");
	public int hubx= getConfig().getInt("Hub.X");
	public int huby= getConfig().getInt("Hub.Y");
	public int hubz= getConfig().getInt("Hub.Z");
	public Location hub= new Location(Bukkit.getWorld(hubworld), hubx, huby, hubz);
	
	
	/**
	 * This count is taken once, when the object is built, and is not kept up to date.
	 */
	public int players= arena.getPlayers().size();
	
	public void start(){
		//Make things start
		WFZ.stopCountdown();
		hasStarted = true;
		GameStates.setState(GameStates.IN_GAME);
		new Team(teams);
		int i= 0;
		// Players are dealt round-robin. With two teams, the first player goes to index 0, the
		// second to 1 and the third back to 0.
		for(Player p : arenaWorld.getPlayers()){
			// cycle through the teams
			if(i >= Team.getAllTeams().size()){
				i= 0; 
			}
			
			Team.getTeam(Team.getAllTeams().get(i).getName()).add(p);
			LocationUtils.teleportToGame(p, Team.getAllTeams().get(i));
			i++;
			Kit.getKit(p).giveKit(p);
		}
	}
	
	public static void stop(Team winners){
		hasStarted = false;
		GameStates.setState(GameStates.IN_LOBBY);
	}
	
	public static void setCanStart(boolean b){
		canStart = b;
	}
	
	public static boolean canStart(){
		return canStart;
	}
}
