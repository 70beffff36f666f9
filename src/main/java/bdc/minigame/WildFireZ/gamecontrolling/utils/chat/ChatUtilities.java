/*
 * Prefixes chat messages with the colour-translated prefix from the config, for one player or for
 * every online player.
 */
package bdc.minigame.WildFireZ.gamecontrolling.utils.chat;

import bdc.minigame.WildFireZ.WFZ;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatUtilities
{
  private static WFZ pl = WFZ.pl;
  
  public static void sendMessage(Player p, String msg)
  {
    p.sendMessage(prefix() + msg);
  }
  
  public void broadcastMessage(String message)
  {
    for (Player all : Bukkit.getServer().getOnlinePlayers()) {
      all.sendMessage(prefix() + message);
    }
  }
  
  public static String prefix()
  {
    // The config is read on each call and & codes become colours. The trailing white makes the
    // message text that follows start in white.
    return ChatColor.translateAlternateColorCodes('&', pl.getConfig().getString("prefix")) + ChatColor.WHITE;
  }
}
