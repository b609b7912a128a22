// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Holds only the player, unlike Bukkit, whose event carries a reason and can be cancelled.
 */
public class PlayerKickEvent extends org.bukkit.event.Event<Player> {
  public PlayerKickEvent(Player player) { super(player); }
  public Player getPlayer() { return subject; }
}
