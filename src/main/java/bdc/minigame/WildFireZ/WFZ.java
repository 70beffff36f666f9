/*
 * Main plugin class. Its fields read the lobby, team, arena and hub coordinates from the config
 * when the instance is constructed. onEnable then checks for Essentials, registers listeners and
 * kits, sets the lobby state, saves the config and may start the updater. The start countdown is a
 * repeating scheduler task whose id sits in a static field, so the static stopCountdown can cancel
 * it, and restartCount relies on stop running before start. The /wfz command shows help filtered
 * by permission and routes list, join, leave, powers and report to players(), Players and
 * ChatUtilities.
 */
package bdc.minigame.WildFireZ;

import bdc.minigame.WildFireZ.GameEvents.listeners.Listeners;
import bdc.minigame.WildFireZ.gamecontrolling.Updater;
import bdc.minigame.WildFireZ.gamecontrolling.utils.GameStates;
import bdc.minigame.WildFireZ.gamecontrolling.utils.chat.ChatUtilities;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Kit;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Players;
import bdc.minigame.WildFireZ.gamecontrolling.utils.threads.StartCountdown;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WFZ extends JavaPlugin{
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Id of the most recently scheduled countdown task; it is static because stopCountdown is
	 * static and has no instance to read from.
	 */
	public static int startCountDownID = 0;
	
	public static WFZ pl;
	/**
	 * Passed to the Updater constructor in onEnable when auto-update is on.
	 */
	public static int id = 81948;

	
	//MGWorld
	public World arenaWorld = Bukkit.getWorld(getConfig().getString("Lobby.World"));
	/**
	 * Field initializers like these run when the plugin object is constructed, before onEnable and
	 * setupConfig, so they read the config as it stands at load time.
	 */
	public WorldCreator lobby = new WorldCreator(arenaWorld.getName());
	public int arenaX = getConfig().getInt("Lobby.X");
	public int arenaY = getConfig().getInt("Lobby.Y");
	public int arenaZ = getConfig().getInt("Lobby.Z");
	
	/**
	 * Red and blue team coordinates are only read here; unlike the lobby, no Location is built
	 * from them in this class.
	 */
	public int redteamx = getConfig().getInt("Teams.Red.X");
	public int redteamy = getConfig().getInt("Teams.Red.Y");
	public int redteamz = getConfig().getInt("Teams.Red.Z");
	
	public int blueteamx = getConfig().getInt("Teams.Blue.X");
	public int blueteamy = getConfig().getInt("Teams.Blue.Y");
	public int blueteamz = getConfig().getInt("Teams.Blue.Z");
	
	/**
	 * The integer coordinates become doubles such as 10.0, so the location sits on the block
	 * corner rather than the block centre.
	 */
	public Location lobbyloc = new Location(arenaWorld, arenaX, arenaY, arenaZ);
	//Arena World
	public World arena = Bukkit.getWorld(getConfig().getString("Teams.ArenaWorld"));
	public WorldCreator arenawc = new WorldCreator(arena.getName());
	
	//Hub World
	public String hubworld = getConfig().getString("Hub.World");
	public int hubx = getConfig().getInt("Hub.X");
	public int huby = getConfig().getInt("Hub.Y");
	public int hubz = getConfig().getInt("Hub.Z");
	public Location hub = new Location(Bukkit.getWorld(hubworld), hubx, huby, hubz);
	
	/**
	 * Counts every player currently in the arena world; /wfz list reports this number as the
	 * survivors.
	 */
	public int players(){
		return arena.getPlayers().size();
	}
	public int max = getConfig().getInt("maxplayers");
	/**
	 * startCountdown reads StartTime from the config again on every call instead of using this
	 * field.
	 */
	public int time = getConfig().getInt("StartTime");
	public void onEnable(){
		pl = this;
		// Essentials must be enabled; otherwise the plugin disables itself and none of the setup
		// below runs.
		if(!Bukkit.getPluginManager().isPluginEnabled("Essentials")){
			logger.info("Unable To Enable Because You Don't Have Essentials!");
			Bukkit.getPluginManager().disablePlugin(this);
		} else {
			logger.info("[" + getDescription().getName() + "] Enabled!");
			Listeners.registerAll();
			registerKits();
			GameStates.setState(GameStates.IN_LOBBY);
			// This runs after registerKits, so kits are read before the defaults are copied and
			// saved.
			setupConfig();
			// Returning here skips only the updater, because everything above has already run.
			if(!getConfig().getBoolean("auto-update")) return;
			new Updater(this, id, this.getFile(), Updater.UpdateType.DEFAULT, true);
		}	
	}
	public void onDisable(){
		logger.info("[" + getDescription().getName() + "] Disabled!");
	}
	public void setupConfig(){
		// Records the running plugin version, then copyDefaults lets saveConfig write any default
		// keys that are missing from the file.
		getConfig().set("version", getDescription().getVersion());
		getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	public void registerKits(){
		new Kit(getConfig().getString("DefaultKit.Name"), getConfig().getStringList("DefaultKit.Items"), getConfig().getInt("DefaultKit.DisplayItem"), getConfig().getInt("DefaultKit.Price"));
		// Keys Kits.1 to Kits.35 are checked. With KitsSize 3, only i = 1, 2 and 3 build kits, and
		// a KitsSize above 35 still stops at 35.
		for(int i = 1; i < 36; i++){
			if(i <= getConfig().getInt("Kits.KitsSize")){
				// Each kit takes its name, items, display item and price from Kits.<i>; the new
				// instance is not stored here.
				new Kit(getConfig().getString("Kits." + i + ".Name"), getConfig().getStringList("Kits." + i + ".Items"), getConfig().getInt("Kits." + i + ".DisplayItem"), getConfig().getInt("Kits." + i + ".Price"));
				logger.info("[WildFireZ] Kit " + i + " Hooked In!");
			}
		}
	}
	public void startCountdown() {
	    // The shared countdown value is reset before scheduling, so each start counts down from
	    // the full configured time.
	    StartCountdown.time = getConfig().getInt("StartTime");
	    // The task first runs after 20 ticks and then every 20 ticks, about once a second at the
	    // normal tick rate.
	    startCountDownID = getServer().getScheduler().scheduleSyncRepeatingTask(this, new StartCountdown(this), 20L, 20L);
	}
	  public static void stopCountdown() {
	    Bukkit.getServer().getScheduler().cancelTask(startCountDownID);
	}
	  public void restartCount()
	  {
	    // Stopping first keeps two countdown tasks from running together, since startCountdown
	    // overwrites the only stored id.
	    stopCountdown();
	    startCountdown();
	  }
	  /**
	   * Each entry except the last carries its own comma and space, so joining with an empty
	   * separator gives "Heal, Poison Blast, Wall Of Fire".
	   */
	  public static String[] powers = { "Heal, ", "Poison Blast, ", "Wall Of Fire" };
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
	  		// The bare, one-argument and three-argument forms are checked in turn; every path
	  		// through this method returns false.
	  		if(cmd.getName().equals("wfz")) {
	        if (args.length == 0) {
	          // wfz.* shows every line. The branches below drop the join/leave or powers lines the
	          // sender lacks. A sender holding both wfz.join and wfz.powers but not wfz.* matches
	          // no branch and sees no help.
	          if (sender.hasPermission("wfz.*")) {
	            sender.sendMessage(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "===== " + ChatColor.RED + "WildFire" + ChatColor.DARK_GREEN + "Z " + ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "=====");
	            sender.sendMessage(ChatColor.GOLD + "> " + "/wfz join - " + ChatColor.WHITE + "Join A Round!");
	            sender.sendMessage(ChatColor.GOLD + "> " + "/wfz leave - " + ChatColor.WHITE + "Leave The Round!");
	            sender.sendMessage(ChatColor.GOLD + "> " + "/wfz list - " + ChatColor.WHITE + "List the surviving players!");
	            sender.sendMessage(ChatColor.GOLD + "> " + "/wfz report <player> <reason> - " + ChatColor.WHITE + "Report a player! The reason supports color codes!");
	            sender.sendMessage(ChatColor.GOLD + "> " + "/wfz powers - " + ChatColor.WHITE + "List All The Powers Available!");
	            sender.sendMessage(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "=====================");
	          }
	        else if(!sender.hasPermission("wfz.join") && !sender.hasPermission("wfz.powers")) {
	        	sender.sendMessage(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "===== " + ChatColor.RED + "WildFire" + ChatColor.DARK_GREEN + "Z " + ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "=====");
	        	sender.sendMessage(ChatColor.GOLD + "> " + "/wfz list - " + ChatColor.WHITE + "List the surviving players!");
	        	sender.sendMessage(ChatColor.GOLD + "> " + "/wfz report <player> <reason> - " + ChatColor.WHITE + "Report a player! The reason supports color codes!");
	        	sender.sendMessage(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "=====================");
	        }
	        else if(!sender.hasPermission("wfz.join")) {
	          sender.sendMessage(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "===== " + ChatColor.RED + "WildFire" + ChatColor.DARK_GREEN + "Z " + ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "=====");
	          sender.sendMessage(ChatColor.GOLD + "> " + "/wfz list - " + ChatColor.WHITE + "List the surviving players!");
	          sender.sendMessage(ChatColor.GOLD + "> " + "/wfz report <player> <reason> - " + ChatColor.WHITE + "Report a player! The reason supports color codes!");
	          sender.sendMessage(ChatColor.GOLD + "> " + "/wfz powers - " + ChatColor.WHITE + "List All The Powers Available!");
	          sender.sendMessage(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "=====================");
	        }
	        else if(!sender.hasPermission("wfz.powers")) {
	          sender.sendMessage(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "===== " + ChatColor.RED + "WildFire" + ChatColor.DARK_GREEN + "Z " + ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "=====");
	          sender.sendMessage(ChatColor.GOLD + "> " + "/wfz join - " + ChatColor.WHITE + "Join A Round!");
	          sender.sendMessage(ChatColor.GOLD + "> " + "/wfz leave - " + ChatColor.WHITE + "Leave The Round!");
	          sender.sendMessage(ChatColor.GOLD + "> " + "/wfz list - " + ChatColor.WHITE + "List the surviving players!");
	          sender.sendMessage(ChatColor.GOLD + "> " + "/wfz report <player> <reason> - " + ChatColor.WHITE + "Report a player! The reason supports color codes!");
	          sender.sendMessage(ChatColor.GRAY + "" + ChatColor.STRIKETHROUGH + "=====================");
	        }
	        }
	        if(args.length == 1) {
			if(args[0].equals("list")){
				// The two checks are opposites, so the console gets only the error and a player
				// gets only the count.
				if(!(sender instanceof Player)){
					sender.sendMessage(ChatColor.RED + "You Cannot Use This Unless You Are A Player!");
				}
				if(sender instanceof Player){
					sender.sendMessage(ChatUtilities.prefix() + ChatColor.GREEN + "Survivors: " + players());
				}
			}
			// join and leave share the player check, so the cast to Player is reached only for
			// players.
			if(args[0].equals("join") || args[0].equals("leave")){
				if(!(sender instanceof Player)){
					sender.sendMessage(ChatColor.RED + "You Cannot Use This Unless You Are A Player!");
				} else if(args[0].equals("join")){
					Players.addPlayerToGame((Player) sender);
				} else {
					Players.removePlayerFromGame((Player) sender);
				}
			}
	        if(args[0].equals("powers")) {
	          // The two permission checks are opposites, so exactly one message is sent.
	          if(sender.hasPermission("wfz.powers"))
	            sender.sendMessage(ChatUtilities.prefix() + ChatColor.AQUA + "" + ChatColor.BOLD + String.join("", powers));
	          if(!sender.hasPermission("wfz.powers"))
	            sender.sendMessage(ChatColor.RED + "You don't have permission!");
	        }
	        }
	        // The reason must be a single argument, with underscores standing in for spaces. For
	        // example, "spam_&cbot" becomes "spam bot", with "bot" in red.
	        if((args.length == 3) && 
	          (args[0].equals("report"))) {
	        	 // The name is resolved to an online player, or to null if none matches.
	        	 Player reported = Bukkit.getPlayer(args[1]);
	             if(reported == null || !reported.isOnline()){
	               sender.sendMessage(ChatColor.RED + "[Error] That Player Isn't Online!");
	               return false;
	             }
	             // A target holding wfz.bypassreport stops the report before any message or kick.
	             if(reported.hasPermission("wfz.bypassreport")){
	               sender.sendMessage("You Can't Report Them!");  
	               return false;
	             }
		            if(reported != null || reported.isOnline()) {
	                reported.sendMessage(ChatUtilities.prefix() + ChatColor.RED + "You were reported for " + ChatColor.translateAlternateColorCodes('&', args[2]).replaceAll("_", " ") + "!");
	                reported.sendMessage(ChatUtilities.prefix() + ChatColor.RED + "You will be kicked temporarily from the server! If you did not do what you were said to have done, please contact an Admin");
	                // The kick uses the same translated reason that the target was just shown.
	                Players.kickPlayer(reported, ChatColor.translateAlternateColorCodes('&', args[2]).replaceAll("_", " "));
	              }
	            
	          }
	        
  }
         // Bukkit treats false as a usage error and echoes the command's configured usage text, if
         // it has one.
         return false;
     }
}
