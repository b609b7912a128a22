/*
 * Runs the plugin end to end through the stub server: each test writes a config.yml, feeds a
 * script of player actions through System.in, runs Server.main and searches the printed text. run
 * always puts a join of player a into world ahead of the script, so every script starts with that
 * player present. The assertions match exact print formats of both the plugin and the stubs.
 */
package com.github.norneria.bowteleport;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
  private static final File CONFIG = new File("plugins/BowTeleport/config.yml");

  // Runs the server on this config.yml (null: the shipped one) with player a in world; returns what it printed.
  private static String run(String config, String actions) {
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream console = System.out;
    try {
      // Deleted first so no earlier test's config carries over; with null the file stays absent
      // until the plugin writes one.
      CONFIG.delete();
      CONFIG.getParentFile().mkdirs();
      if (config != null) Files.write(CONFIG.toPath(), config.getBytes("UTF-8"));
      System.setIn(new ByteArrayInputStream(("join a world\n" + actions).getBytes("UTF-8")));
      // Must come before Server.main, which wraps System.out once at start.
      System.setOut(new PrintStream(printed));
      Server.main(null);
      return printed.toString("UTF-8");
    } catch (Exception e) {
      throw new AssertionError(e);
    } finally {
      // Only System.out is restored; the next run replaces System.in.
      System.setOut(console);
    }
  }

  @Test
  public void enable() {
    assertTrue(run(null, "").contains("Config has been loaded!") && CONFIG.exists());
    // (?s) lets .* cross newlines; the two warnings must print in this order.
    assertTrue(run("Sound: NOPE\nWorld: nowhere", "").matches("(?s).*\"NOPE\" was not found.*\"nowhere\" was not found.*"));
  }

  @Test
  public void join() { assertTrue(run("Slot: 3", "").contains("2: BOW {name=§6Teleport Bow, lore=[Shoot to teleport]} {ARROW_INFINITE=1, DURABILITY=32767}\na inventory 29")); }

  @Test
  public void shot() {
    assertTrue(run(null, "shoot a").contains("[a] §aWhoosh!"));
    assertFalse(run("ShotMessage: ''", "shoot a").contains("[a]"));
  }

  @Test
  public void cooldown() { assertTrue(run("Delay: 45", "shoot a\nshoot a").contains("[a] §cWait 3 s.\nshoot a: cancelled")); }

  @Test
  public void cooldownEnds() { assertFalse(run(null, "shoot a\ntick 40\nshoot a").contains("cancelled")); }

  @Test
  public void hit() { assertTrue(run(null, "hit a 1 2 3").contains("to 1.0 2.0 3.0 in world\na hears ENTITY_ENDERMAN_TELEPORT\narrow of a removed\n[a] §aTeleported!")); }

  @Test
  public void drop() {
    String drops = "drop a BOW\ndrop a ARROW\ndrop a DIRT";
    assertTrue(run(null, drops).contains("drop a: cancelled\ndrop a: cancelled\na dropped DIRT"));
    assertFalse(run("DisableDrop: false", drops).contains("cancelled"));
  }

  @Test
  public void kickAndQuit() {
    assertFalse(run(null, "shoot a\nkick a\njoin a world\nshoot a").contains("cancelled"));
    assertFalse(run(null, "shoot a\nquit a\njoin a world\nshoot a").contains("cancelled"));
  }

  @Test
  public void disable() { assertTrue(run(null, "").endsWith("Plugin has been disabled\n")); }

  @Test
  public void noCooldownForVipOrZeroDelayOrOutsideTheWorld() {
    assertFalse(run(null, "vip a\nshoot a\nshoot a").contains("cancelled"));
    assertFalse(run("Delay: 0", "shoot a\nshoot a").contains("cancelled"));
    // With World set elsewhere, shots and hits in world must send player a no message.
    assertFalse(run("World: world_nether", "shoot a\nshoot a\nhit a 1 2 3").contains("[a]"));
  }
}
