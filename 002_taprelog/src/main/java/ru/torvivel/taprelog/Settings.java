/*
 * Typed accessors over config.yml, converting second-based settings to milliseconds.
 */
package ru.torvivel.taprelog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.boss.BarColor;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.java.JavaPlugin;

public class Settings extends Config {

	public Settings(JavaPlugin plugin) {
		super(plugin, "config.yml");
	}

	public long getTagTime() {
		// A pvp-time of 10 seconds yields 10000.
		return TimeUnit.SECONDS.toMillis(conf.getInt("pvp-time"));
	}

	public int getRawTagTime() {
		return conf.getInt("pvp-time");
	}

	public BarColor getBarColor() {
		return BarColor.valueOf(conf.getString("bar-color"));
	}

	public long getUpdatePeriod() {
		return conf.getInt("timer-update-period");
	}

	public List<String> getValidKickReasons() {
		return conf.getStringList("valid-kick-reasons");
	}

	public long getItemCooldown(MaterialData data) {
		String id = String.valueOf(data.getItemType());
		// The key is the material name, with ":" and the data value added only when that value is
		// positive. A material with data 2 is looked up as "NAME:2", and a missing key gives 0.
		id += data.getData() > 0 ? ":" + data.getData() : "";
		return TimeUnit.SECONDS.toMillis(conf.getInt("item-cooldowns." + id, 0));
	}
}
