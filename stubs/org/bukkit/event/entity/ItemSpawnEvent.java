// Bukkit stand-in, see README
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;

public class ItemSpawnEvent {
	private final Item item;
	public ItemSpawnEvent(Item item) { this.item = item; }
	public Item getEntity() { return item; }
	public EntityType getEntityType() { return EntityType.DROPPED_ITEM; }
}
