// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private final Map<String, Object> values = new HashMap<>();

  public FileConfiguration(InputStream defaults, File file) {
    values.putAll(new Yaml().load(defaults));
    try (InputStream in = new FileInputStream(file)) { values.putAll(new Yaml().load(in)); } catch (IOException noFile) {}
  }

  public FileConfiguration options() { return this; }
  public FileConfiguration copyDefaults(boolean copy) { return this; }
  public String getString(String path) { return Objects.toString(values.get(path), null); }
  /**
   * Only Integer counts; Bukkit also converts other numbers, 3.5 giving 3.
   */
  public int getInt(String path) { return values.get(path) instanceof Integer ? (Integer) values.get(path) : 0; }
  public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
  public List<String> getStringList(String path) { return (List<String>) values.getOrDefault(path, new ArrayList<>()); }
}
