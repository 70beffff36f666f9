package bdc.minigame.WildFireZ.GameEvents.listeners.chat;

import bdc.minigame.WildFireZ.GameEvents.MGListener;
import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.chat.ChatUtilities;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class InGameChat extends MGListener {

	public InGameChat(WFZ pl) {
		super(pl);
	}

	@EventHandler
	public void onInGameChat(AsyncPlayerChatEvent e) {
		// Lines that already carry the prefix are left alone, so rebroadcast lines are not wrapped
		// a second time; so are lines a power has cancelled ("heal").
		if (e.isCancelled() || e.getMessage().contains(ChatUtilities.prefix())) {
			return;
		}
		if ((e.getPlayer().getWorld() == this.plugin.arenaWorld) && !e.getMessage().contains(ChatUtilities.prefix())) {
			// There is no space between the name and the text, giving "<name>hi".
			String message = ChatUtilities.prefix() + "<" + e.getPlayer().getDisplayName() + ">" + e.getMessage();
			// The original message is cancelled and sent again only to players in the arena world,
			// so players elsewhere never see arena chat. Chat arrives off the server thread, so the
			// sending waits for the server's next tick.
			e.setCancelled(true);
			this.plugin.getServer().getScheduler().scheduleSyncDelayedTask(this.plugin, () -> {
				for (Player all : e.getPlayer().getWorld().getPlayers()) {
					all.sendMessage(message);
				}
			});
			return;

		}
	}

}
