// Bukkit stand-in, see README
package org.bukkit.inventory;

public class PlayerInventory extends EntityEquipment {
}
