// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Holds only the player, unlike Bukkit, whose event also carries the join message.
 */
public class PlayerJoinEvent extends org.bukkit.event.Event<Player> {
  public PlayerJoinEvent(Player player) { super(player); }
  public Player getPlayer() { return subject; }
}
