// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Arrow;

/**
 * Takes only an arrow, unlike Bukkit, whose event holds any projectile and what it hit.
 */
public class ProjectileHitEvent extends org.bukkit.event.Event<Arrow> {
  public ProjectileHitEvent(Arrow arrow) { super(arrow); }
  public Arrow getEntity() { return subject; }
}
