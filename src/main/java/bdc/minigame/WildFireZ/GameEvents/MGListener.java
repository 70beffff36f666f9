package bdc.minigame.WildFireZ.GameEvents;

import bdc.minigame.WildFireZ.WFZ;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MGListener extends JavaPlugin implements Listener{
	public static WFZ plugin;
	public MGListener(WFZ pl) { 
	plugin = pl;
	} 
}
