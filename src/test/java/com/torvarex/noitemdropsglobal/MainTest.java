/*
 * Loads the plugin once through the test server after deleting any saved config, then drives it
 * with direct onCommand calls and synthetic events. Each test checks the plugin's five drop flags
 * against config.yml or inspects what an event is left with. All tests share the one plugin
 * instance and the one config file.
 */
package com.torvarex.noitemdropsglobal;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest {
	static File config = new File("plugins/NoItemDropsGlobal/config.yml");
	static Main plugin;

	@BeforeClass
	public static void start() throws Exception {
		// Removing the file first makes onEnable write fresh defaults, which
		// startCreatesConfigWithAllOptionsOn relies on.
		config.delete();
		plugin = (Main) Server.load();
	}

	static void call(Object event) throws Exception {
		plugin.getServer().getPluginManager().callEvent(event);
	}

	static void command(CommandSender sender, String arg) {
		// Sends exactly one argument under a fixed label, as a typed "/noitemdropsglobal off"
		// would.
		plugin.onCommand(sender, new Command(), "noitemdropsglobal", new String[] {arg});
	}

	static void assertOptions(boolean on) {
		//In the plugin and config.yml; each test leaves them on
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(config);
		for (String key : new String[] {"no_player_drops", "no_player_exp_drops", "no_tree_drops", "no_mob_drops", "no_mob_exp_drops"})
			assertEquals(on, saved.getBoolean(key));
		assertArrayEquals(new boolean[] {on, on, on, on, on}, new boolean[] {plugin.noplayerdrops, plugin.noplayerexpdrops, plugin.notreedrops, plugin.nomobdrops, plugin.nomobexpdrops});
	}

	@Test
	public void startCreatesConfigWithAllOptionsOn() {
		assertOptions(true);
	}

	@Test
	public void commandSwitchesAndSavesAllOptions() {
		command(Server.console, "off");
		assertOptions(false);
		// A sender without permission must change nothing, so the options stay off; the permitted
		// toggle then turns all five back on.
		command(new Player(false), "toggle");
		assertOptions(false);
		command(new Player(true), "toggle");
		assertOptions(true);
	}

	@Test
	public void deathDropsNothingWhileOptionsAreOn() throws Exception {
		// Both a player and a plain mob are checked, so the player and mob options are each
		// tested.
		for (LivingEntity entity : new LivingEntity[] {new Player(false), new LivingEntity()}) {
			command(Server.console, "off");
			// With options off the event keeps its DIRT drop and 10 exp, giving "[DIRT] 10". With
			// options on the plugin must empty the drops and zero the exp, giving "[] 0".
			assertEquals("[DIRT] 10", die(entity));
			command(Server.console, "on");
			assertEquals("[] 0", die(entity));
		}
	}

	static String die(LivingEntity entity) throws Exception {
		EntityDeathEvent event = new EntityDeathEvent(entity, new ArrayList<>(), 10);
		event.getDrops().add(new ItemStack(Material.DIRT));
		call(event);
		// Renders drops and exp in one string so a single assertEquals checks both.
		return event.getDrops() + " " + event.exp;
	}

	@Test
	public void saplingsFromTreesAreRemoved() throws Exception {
		Item sapling = new Item(new ItemStack(Material.SAPLING)), dirt = new Item(new ItemStack(Material.DIRT));
		Item dropped = new Item(new ItemStack(Material.SAPLING));
		// The sapling dropped by a player goes through PlayerDropItemEvent before it spawns, and
		// it must survive. Only the sapling spawned without a prior drop is expected to be
		// removed, and dirt is never removed.
		call(new PlayerDropItemEvent(dropped));
		for (Item item : new Item[] {sapling, dirt, dropped})
			call(new ItemSpawnEvent(item));
		assertTrue(sapling.removed);
		assertFalse(dirt.removed || dropped.removed);
	}
}
