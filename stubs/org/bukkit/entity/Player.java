// Bukkit stand-in, see README
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	private final boolean permitted;
	public Player(boolean permitted) { this.permitted = permitted; }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Ignores the name; Bukkit checks that permission node.
	 */
	public boolean hasPermission(String name) { return permitted; }
	public void sendMessage(String message) { System.out.println(message); }
}
