// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Item;

/**
 * Holds only the item, unlike Bukkit, whose event also gives the player and can be cancelled.
 */
public class PlayerDropItemEvent extends org.bukkit.event.Event<Item> {
  public PlayerDropItemEvent(Item drop) { super(drop); }
  public Item getItemDrop() { return subject; }
}
