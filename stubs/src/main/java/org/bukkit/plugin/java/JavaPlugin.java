// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
  private Server server;
  private File configFile;
  private FileConfiguration config;
  /**
   * Bukkit's loader sets these; here init must run before config calls.
   */
  public void init(Server server, File configFile) { this.server = server; this.configFile = configFile; }
  public void onEnable() {}
  public void onDisable() {}
  public Server getServer() { return server; }

  public void saveDefaultConfig() {
    configFile.getParentFile().mkdirs();
    try { Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath()); } catch (IOException alreadyThere) {}
  }

  public FileConfiguration getConfig() {
    if (config == null) config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), configFile);
    return config;
  }
}
