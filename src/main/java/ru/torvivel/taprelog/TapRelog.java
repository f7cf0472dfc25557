/*
 * On enable, creates and loads Settings and then Locale, each given this plugin, and keeps both in
 * package-private fields.
 */
package ru.torvivel.taprelog;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class. Its other classes reach the loaded settings and messages here.
 */
public class TapRelog extends JavaPlugin {

	Settings settings;
	Locale locale;

	@Override
	public void onEnable() {
		settings = new Settings(this);
		settings.load();
		locale = new Locale(this);
		locale.load();
	}
}
