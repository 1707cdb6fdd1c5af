// Bukkit stand-in: a plain server that loads the plugin and plays console lines as events, see README
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class with static entry points, where Bukkit's Server is an interface.
 */
public class Server {
	public static final CommandSender console = new CommandSender() {
		public boolean hasPermission(String name) { return true; }
		public void sendMessage(String message) { System.out.println(message); }
	};
	private final PluginManager manager = new PluginManager();
	private Map<?, ?> commands;
	public PluginManager getPluginManager() { return manager; }

	/**
	 * Reads only main and commands from plugin.yml and skips onLoad, which Bukkit calls before
	 * onEnable.
	 */
	public static JavaPlugin load() throws Exception {
		//Enables the plugin that plugin.yml names
		new File("plugins").mkdir();
		Map<?, ?> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = new Server();
		plugin.server.commands = (Map<?, ?>) yml.get("commands");
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = load();
		PluginManager events = plugin.server.manager;
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine().trim();
			String[] words = line.split(" +");
			String name = words[0].replaceFirst("^/", "");
			Player player = new Player(false);
			if (plugin.server.commands.containsKey(name)) {
				//With "/": from a player without the permission
				plugin.onCommand(name.equals(words[0]) ? console : player, new Command(), name, Arrays.copyOfRange(words, 1, words.length));
			} else if (line.matches("kill (player|mob)( \\w+)*")) {
				LivingEntity entity = words[1].equals("player") ? player : new LivingEntity();
				EntityEquipment held = entity == player ? player.getInventory() : entity.getEquipment();
				for (int i = 2; i < words.length; i++)
					held.items.add(new ItemStack(Material.valueOf(words[i])));
				EntityDeathEvent event = new EntityDeathEvent(entity, new ArrayList<>(held.items), 10);
				events.callEvent(event);
				System.out.println("drops " + event.getDrops() + ", exp " + event.exp + ", holds " + held.items);
			} else if (line.matches("(spawn|drop) \\w+")) {
				Item item = new Item(new ItemStack(Material.valueOf(words[1])));
				if (words[0].equals("drop"))
					events.callEvent(new PlayerDropItemEvent(item));
				events.callEvent(new ItemSpawnEvent(item));
				System.out.println(item.removed ? "removed" : "stays");
			} else {
				System.out.println("Unknown command");
			}
		}
		plugin.onDisable();
	}
}
