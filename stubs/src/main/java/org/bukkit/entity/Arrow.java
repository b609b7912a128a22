// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.*;

public class Arrow {
  private final Player shooter;
  private final Location location;
  public Arrow(Player shooter, Location location) { this.shooter = shooter; this.location = location; }
  public Player getShooter() { return shooter; }
  public Location getLocation() { return location; }
  /**
   * Only prints; no entity is removed.
   */
  public void remove() { Server.out.println("arrow of " + shooter.getName() + " removed"); }
}
