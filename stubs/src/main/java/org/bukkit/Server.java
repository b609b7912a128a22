// Stand-in for the Minecraft server and the Bukkit API: runs the plugin on what players do.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
  public static PrintStream out;
  private final List<Listener> listeners = new ArrayList<>();
  public final List<BukkitRunnable> tasks = new ArrayList<>();
  /**
   * Bukkit returns a ConsoleCommandSender here; this stub hands back a fresh Player named console
   * with no world.
   */
  public Player getConsoleSender() { return new Player("console", null); }
  public Server getPluginManager() { return this; }
  /**
   * The plugin argument is ignored; Bukkit ties each listener to its plugin.
   */
  public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
  public World getWorld(String name) { for (World world : World.values()) if (world.name().equals(name)) return world; return null; }

  public static void main(String[] args) throws Exception {
    out = new PrintStream(System.out, true, "UTF-8");
    Server server = new Server();
    Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
    plugin.init(server, new File("plugins/" + description.get("name") + "/config.yml"));
    plugin.onEnable();
    Map<String, Player> players = new HashMap<>();
    for (Scanner in = new Scanner(System.in); in.hasNext(); ) {
      String action = in.next(), name = in.next();
      Player player = players.get(name);
      Event<?> event = null;
      switch (action) {
        case "join": players.put(name, player = new Player(name, server.getWorld(in.next())));
          event = new PlayerJoinEvent(player); break;
        case "vip": player.permissions.add("bowteleport.vip"); break;
        case "shoot": event = new ProjectileLaunchEvent(new Arrow(player, player.getLocation())); break;
        case "hit": event = new ProjectileHitEvent(new Arrow(player, new Location(player.getWorld(), in.nextDouble(), in.nextDouble(), in.nextDouble()))); break;
        case "drop": ItemStack stack = new ItemStack(Material.valueOf(in.next()));
          for (ItemStack held : player.getInventory().getContents()) if (held != null && held.getType() == stack.getType()) { stack = held; break; }
          event = new PlayerDropItemEvent(new Item(stack)); break;
        case "tick": for (int n = Integer.parseInt(name); n > 0; n--) server.tasks.forEach(BukkitRunnable::tick); break;
        case "kick": event = new PlayerKickEvent(players.remove(name)); break;
        case "quit": event = new PlayerQuitEvent(players.remove(name)); break;
      }
      if (event == null) continue;
      // Every public @EventHandler method whose parameter type accepts the event runs, without
      // Bukkit's priority order or ignoreCancelled filtering.
      for (Listener listener : server.listeners) for (Method method : listener.getClass().getMethods())
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
      if (event.isCancelled()) out.println(action + " " + name + ": cancelled");
      else if (action.equals("drop")) out.println(name + " dropped " + ((PlayerDropItemEvent) event).getItemDrop().getItemStack());
    }
    plugin.onDisable();
  }
}
