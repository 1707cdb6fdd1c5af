// Bukkit stand-in, see README
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class EntityEquipment {
	public final List<ItemStack> items = new ArrayList<>();
	private ItemStack[] armor;
	/**
	 * Unlike Bukkit, the armor is not cleared.
	 */
	public void clear() { items.clear(); }
	public void setArmorContents(ItemStack[] armor) { this.armor = armor; }
}
