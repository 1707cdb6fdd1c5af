// Bukkit stand-in, see README
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item {
	private final ItemStack stack;
	public boolean removed;
	public Item(ItemStack stack) { this.stack = stack; }
	public ItemStack getItemStack() { return stack; }
	/**
	 * Only sets the removed flag.
	 */
	public void remove() { removed = true; }
}
