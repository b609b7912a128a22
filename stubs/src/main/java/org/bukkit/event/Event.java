// Bukkit API stand-in.
package org.bukkit.event;

public abstract class Event<T> {
  protected final T subject;
  private boolean cancelled;
  protected Event(T subject) { this.subject = subject; }
  /**
   * Bukkit has this only on Cancellable events.
   */
  public boolean isCancelled() { return cancelled; }
  public void setCancelled(boolean cancel) { cancelled = cancel; }
}
