// Bukkit stand-in, see README
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
	public Server server;
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
	public Server getServer() { return server; }
	/**
	 * Plain logger named by class; Bukkit prefixes the plugin's name.
	 */
	public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}
}
