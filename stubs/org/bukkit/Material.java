// Bukkit stand-in, see README
package org.bukkit;

/**
 * Only three constants, unlike Bukkit's Material, which has many.
 */
public enum Material {
	AIR, SAPLING, DIRT
}
