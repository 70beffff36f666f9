package bdc.minigame.WildFireZ.GameEvents.listeners.players;

import bdc.minigame.WildFireZ.GameEvents.MGListener;
import bdc.minigame.WildFireZ.WFZ;
import bdc.minigame.WildFireZ.gamecontrolling.utils.InventoryUtils;
import bdc.minigame.WildFireZ.gamecontrolling.utils.chat.ChatUtilities;
import bdc.minigame.WildFireZ.gamecontrolling.utils.handlers.Game;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerJoinListeners
  extends MGListener
{
  public PlayerJoinListeners(WFZ pl)
  {
    super(pl);
  }
  
  /**
   * A teleport to the lobby location, by value, counts as joining.
   */
  @EventHandler
  public void onPlayerJoin(PlayerTeleportEvent e)
  {
    if ((e.getTo().equals(plugin.lobbyloc)) && (e.getPlayer().hasPermission("wfz.join"))) {
      // When the lobby is full, setup is skipped but the teleport still goes ahead.
      if (plugin.players() == plugin.max) {
        return;
      }
      InventoryUtils.clearInventory(e.getPlayer());
      InventoryUtils.addKitItemSelector(e.getPlayer());
      // The game can start only once the arena world, with the joining player counted once, holds
      // at least plugin.max players.
      Game.setCanStart(plugin.arenaWorld.getPlayers().size() + (e.getPlayer().getWorld() == plugin.arenaWorld ? 0 : 1) >= plugin.max);
      if (Game.canStart()) {
        plugin.restartCount();
      }
    }
    
    // Without wfz.join, the teleport into the lobby is cancelled.
    if ((e.getTo().equals(plugin.lobbyloc)) && (!e.getPlayer().hasPermission("wfz.join"))) {
      e.setCancelled(true);
      e.getPlayer().sendMessage(ChatUtilities.prefix() + ChatColor.RED + "You don't have permission!");
    }
  }
}
