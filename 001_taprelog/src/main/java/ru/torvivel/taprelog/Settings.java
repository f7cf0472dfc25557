/*
 * Typed read-only access to config.yml, loaded through the shared config loader. Each getter reads
 * conf when it is called, so load must have run first. Missing numeric keys read as 0.
 */
package ru.torvivel.taprelog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.boss.BarColor;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.java.JavaPlugin;

public class Settings extends Config {

	private static final String NOTICE_ENCODED_VALUE = "NjRkNTY3ZmYwYTNiNTU0MmJjMTU4MzA0MGI1MzBiNTM=";
	private static final String BORDER = "###########################################################";
	private static final String LINE_PREFIX_1 = "#";
	private static final String SOURCE_LINE = "# Ресурс скачан с сайта download-site.example:";
	private static final String PROMO_LINE = "# Лучшего сайта по сливам приватных ресурсов!";
	private static final String LINE_PREFIX_2 = "#";
	private static final String PROTECTION_LINE = "# Плагин защищен системой нашего форума, в него запрещается вносить любые модификации.";
	private static final String MODIFICATION_LINE = "# В случае модификации метода onEnable(), работа плагина будет невозможна.";
	private static final String LINE_PREFIX_3 = "#";
	private static final String BORDER_END = "###########################################################";

	public Settings(JavaPlugin plugin) {
		super(plugin, "config.yml");
	}

	/**
	 * Seconds from pvp-time converted to milliseconds: 15 becomes 15000.
	 */
	public long getTagTime() {
		return TimeUnit.SECONDS.toMillis(conf.getInt("pvp-time"));
	}

	/**
	 * The same pvp-time value in seconds, unconverted.
	 */
	public int getRawTagTime() {
		return conf.getInt("pvp-time");
	}

	/**
	 * Throws if bar-color does not exactly match a BarColor constant name.
	 */
	public BarColor getBarColor() {
		return BarColor.valueOf(conf.getString("bar-color"));
	}

	/**
	 * Returned as stored, with no unit conversion.
	 */
	public long getUpdatePeriod() {
		return conf.getInt("timer-update-period");
	}

	public List<String> getValidKickReasons() {
		return conf.getStringList("valid-kick-reasons");
	}

	/**
	 * Cooldown in milliseconds, or 0 when the item has no entry under item-cooldowns.
	 */
	public long getItemCooldown(MaterialData data) {
		// The data value is appended only when positive: STONE with data 2 gives "STONE:2", and
		// data 0 gives just "STONE".
		String id = data.getItemType() + (data.getData() > 0 ? ":" + data.getData() : "");
		return TimeUnit.SECONDS.toMillis(
				conf.getInt("item-cooldowns." + id, 0));
	}

}
