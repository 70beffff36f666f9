/*
 * A scheduled task that lowers a shared static counter by one on each run and broadcasts the time
 * left. At zero it starts a new Game if starting is allowed, and otherwise asks the plugin to
 * restart the countdown.
 */
package bdc.minigame.WildFireZ.gamecontrolling.utils.threads;

import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.chat.ChatUtilities;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Game;

import org.bukkit.scheduler.BukkitRunnable;

public class StartCountdown extends BukkitRunnable {

	WFZ pl;
	public static int time;

	public StartCountdown(WFZ plugin) {
		pl= plugin;
	}
	
	@Override
	public void run() {
		if(time == 0){
			if(!Game.canStart()){
				pl.restartCount();
				new ChatUtilities().broadcastMessage("Cannot Start Game! Restarting Countdown!");
				return;
			}else{
				new Game().start();
				return;
			}
		}
		
		// Starting from 30, this announces 30, 20 and 10, then 9 down to 1.
		if(time%10==0 || time < 10){
			new ChatUtilities().broadcastMessage("There Are " + time + " seconds until start!");
		}
		
		time--;
		return;
	}
}
