package org.bukkit;

/**
 * Stand-in for the Bukkit API: only the materials that config.yml and the tests name.
 */
public enum Material {
	STONE, ENDER_PEARL, GOLDEN_APPLE
}
