// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.ItemStack;

public class Player {
  public final Set<String> permissions = new HashSet<>();
  private final String name;
  private final ItemStack[] items = new ItemStack[41];
  private Location location;
  public Player(String name, World world) { this.name = name; location = new Location(world, 0, 64, 0); }
  public String getName() { return name; }
  public void sendMessage(String message) { Server.out.println("[" + name + "] " + message); }
  public World getWorld() { return location.getWorld(); }
  public Location getLocation() { return location; }
  /**
   * Checks only this set; Bukkit also applies permission defaults and operator status.
   */
  public boolean hasPermission(String permission) { return permissions.contains(permission); }
  public void teleport(Location to) { location = to; Server.out.println(name + " teleported to " + to); }
  public void playSound(Location at, Sound sound, float volume, float pitch) { if (sound != null) Server.out.println(name + " hears " + sound); }
  public Inventory getInventory() { return new Inventory(); }
  /**
   * A no-op; Bukkit resends the inventory.
   */
  public void updateInventory() {}

  public class Inventory {
    public ItemStack[] getContents() { return items; }
    public void setItem(int index, ItemStack item) { items[index] = item; Server.out.println(name + " inventory " + index + ": " + item); }
  }
}
