// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Arrow;

/**
 * Typed to arrows and not cancellable, unlike Bukkit, whose launch event covers any projectile.
 */
public class ProjectileLaunchEvent extends org.bukkit.event.Event<Arrow> {
  public ProjectileLaunchEvent(Arrow arrow) { super(arrow); }
  public Arrow getEntity() { return subject; }
}
