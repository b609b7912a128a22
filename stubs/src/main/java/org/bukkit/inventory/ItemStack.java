// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private final Map<Enchantment, Integer> enchantments = new TreeMap<>();
  private ItemMeta meta = new ItemMeta();
  public ItemStack(Material type) { this.type = type; }
  public Material getType() { return type; }
  /**
   * Bukkit returns a copy; this returns the stack's own meta.
   */
  public ItemMeta getItemMeta() { return meta; }
  public void setItemMeta(ItemMeta meta) { this.meta = meta; }
  public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
  public boolean isSimilar(ItemStack other) { return other != null && toString().equals(other.toString()); }
  @Override public String toString() { return type + " " + meta + " " + enchantments; }
}
