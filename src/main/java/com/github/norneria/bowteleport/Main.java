/*
 * Bukkit plugin that teleports a player to the spot where their arrow lands, optionally only in
 * one configured world. On enable, loadConfig fills the bow, sound, world, messages, slot and
 * cooldown fields from the config, and the event handlers read them afterwards. A shot by a player
 * without the vip permission stores the player's name in times with the delay in ticks. A
 * repeating task lowers each entry until it expires, and any shot while the name is present is
 * cancelled.
 */
package com.github.norneria.bowteleport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

    private ItemStack bowItem;
    private ItemStack arrowItem;
    private int delay;
    private int slot;
    private Sound sound;
    private World world;
    private String shotMessage;
    private String teleportMessage;
    private String waitMessage;
    private boolean enableDelay = false;
    private boolean drop;
    /**
     * Player name to remaining cooldown in ticks; entries leave through updateTimes, a kick or a
     * quit.
     */
    private HashMap<String, Integer> times = new HashMap<>();

    @Override
    public void onEnable(){
        saveDefaultConfig();
        this.getConfig().options().copyDefaults(true);
        // Must run before the check below, because enableDelay is only set inside loadConfig.
        loadConfig();
        this.getServer().getPluginManager().registerEvents(this, this);

        if (enableDelay) {
            new BukkitRunnable() {
                @Override
                public void run() {
                    updateTimes();
                }
            }.runTaskTimer(this, 1l, 5l);
        }
    }

    @Override
    public void onDisable(){
        getServer().getConsoleSender().sendMessage("§6[Teleport Bow] §cPlugin has been disabled");
    }

    @EventHandler
    public void onShot(ProjectileLaunchEvent event){
        if(!(event.getEntity() instanceof Arrow))
            return;
        Arrow arrow = (Arrow) event.getEntity();
        if(arrow.getShooter() == null || !(arrow.getShooter() instanceof Player))
            return;
        Player player = (Player) arrow.getShooter();
        // A null world means every world counts; otherwise only players in the configured world
        // are handled, compared by reference.
        if(this.world != null && this.world != player.getWorld())
            return;
        if (this.times.containsKey(player.getName())) {
            if (!this.waitMessage.isEmpty()) {
                // Remaining ticks become whole seconds rounded up, e.g. 23 ticks gives ceil(1.15)
                // = 2 for %time%.
                Integer seconds = (int) Math.ceil(this.times.get(player.getName()) / 20D);
                player.sendMessage(this.waitMessage.replaceAll("%time%", seconds.toString()));
            }
            // Cancelling the launch means no arrow flies, so no teleport follows.
            event.setCancelled(true);
            return;
        }
        if (!this.shotMessage.isEmpty())
            player.sendMessage(this.shotMessage);
        // Only non-vip shooters start a cooldown, and only when Delay is positive.
        if (!player.hasPermission("bowteleport.vip") && this.enableDelay)
            this.times.put(player.getName(), this.delay);
    }

    @EventHandler
    public void onHit(ProjectileHitEvent event){
        if(!(event.getEntity() instanceof Arrow))
            return;
        Arrow arrow = (Arrow) event.getEntity();
        if(arrow.getShooter() == null || !(arrow.getShooter() instanceof Player))
            return;
        Player player = (Player) arrow.getShooter();
        if(this.world != null && this.world != player.getWorld())
            return;
        // The player moves to the arrow's location, and the arrow is then removed from the world.
        player.teleport(event.getEntity().getLocation());
        player.playSound(player.getLocation(), this.sound, 1, 1);
        event.getEntity().remove();
        if (!this.teleportMessage.isEmpty())
            player.sendMessage(this.teleportMessage);
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        // drop is the inverse of DisableDrop. When dropping is blocked, the configured bow
        // (matched with isSimilar, so name, lore and enchantments must match) and any arrow stack
        // are kept.
        if (this.drop) return;
        if (event.getItemDrop().getItemStack().isSimilar(this.bowItem))
            event.setCancelled(true);
        else if (event.getItemDrop().getItemStack().getType() == Material.ARROW)
            event.setCancelled(true);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Slot is 1-based, so slot-1 is the hotbar index 0 to 8. Adding 27 puts the arrow in the
        // same column of the last storage row, indices 27 to 35. One arrow is enough because the
        // bow has Infinity.
        event.getPlayer().getInventory().setItem(this.slot-1, this.bowItem);
        event.getPlayer().getInventory().setItem(this.slot-1+27, this.arrowItem);
        event.getPlayer().updateInventory();
    }

    @EventHandler
    public void onKick(PlayerKickEvent event) {
        // Clearing the entry lets a returning player shoot without waiting.
        if (this.times.containsKey(event.getPlayer().getName()))
            this.times.remove(event.getPlayer().getName());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        if (this.times.containsKey(event.getPlayer().getName()))
            this.times.remove(event.getPlayer().getName());
    }

    private void updateTimes() {
        // An explicit iterator lets expired entries be removed during the loop. For example, a
        // value of 12 becomes 7, then 2, and is removed on the third run.
        Iterator<Map.Entry<String, Integer>> entries = this.times.entrySet().iterator();
        Map.Entry<String, Integer> entry;
        int value;
        while (entries.hasNext()) {
            entry = entries.next();
            value = entry.getValue() - 5;
            if (value <= 0)
                entries.remove();
            else
                entry.setValue(value);

        }
    }


    private void loadConfig(){
        getServer().getConsoleSender().sendMessage("§6[Teleport Bow] §a Loading config...");
        final FileConfiguration config = getConfig();
        ItemStack item = new ItemStack(Material.BOW);
        String itemName = config.getString("Name");
        ItemMeta meta = item.getItemMeta();
        if(itemName != null && !itemName.isEmpty())
            meta.setDisplayName(itemName.replaceAll("&", "§"));
        List<String> description = config.getStringList("Description");
        if(description != null && description.size() > 0)
            meta.setLore(description);
        item.setItemMeta(meta);
        item.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
        // A very high Unbreaking level makes the bow practically never lose durability.
        item.addUnsafeEnchantment(Enchantment.DURABILITY, 32767);
        this.bowItem = item;

        String soundText = config.getString("Sound");
        if(soundText != null && !soundText.isEmpty()){
            // Sound names are matched against enum constant names, ignoring case. If none matches,
            // sound stays null and a warning is printed.
            for(Sound sound : Sound.values())
                if(sound.toString().equalsIgnoreCase(soundText)) {
                    this.sound = sound;
                    break;
                }
            if(this.sound == null)
                getServer().getConsoleSender().sendMessage("§6[Teleport Bow] §cSound with the name \"" + soundText+ "\" was not found!");
        }

        String worldName = config.getString("World");
        if(worldName != null && !worldName.isEmpty()){
            // A world that is not loaded at enable time is reported as missing and leaves world
            // null, so every world counts.
            World tempWorld =  getServer().getWorld(worldName);
            if(tempWorld == null)
                getServer().getConsoleSender().sendMessage("§6[Teleport Bow] §cWorld with the name \"" + worldName+ "\" was not found!");
            else
                this.world = tempWorld;
        }
        this.delay = config.getInt("Delay");
        // Delay is in ticks. A zero or missing value (getInt gives 0) disables both the cooldown
        // and the timer task.
        this.enableDelay = this.delay > 0;

        this.slot = config.getInt("Slot");
        // These keys must exist, because replaceAll is called on the result directly. An empty
        // string turns the matching message off.
        this.shotMessage = config.getString("ShotMessage").replaceAll("&", "§");
        this.teleportMessage = config.getString("TeleportMessage").replaceAll("&", "§");
        this.waitMessage = config.getString("WaitMessage").replaceAll("&", "§");

        this.arrowItem = new ItemStack(Material.ARROW);

        // DisableDrop set to true makes drop false, which makes onDrop cancel the drops.
        this.drop = !config.getBoolean("DisableDrop");

        getServer().getConsoleSender().sendMessage("§6[Teleport Bow] §aConfig has been loaded!");
    }

}
