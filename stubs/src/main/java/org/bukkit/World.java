// Bukkit API stand-in.
package org.bukkit;

public enum World { world, world_nether }
