package org.bukkit.boss;

/**
 * Stand-in for the Bukkit API: the colours of a boss bar.
 */
public enum BarColor {
	PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
}
