/*
 * Loads a YAML file from the plugin data folder, backed by the bundled resource of the same name.
 * On first run that resource is copied as is. On later runs, keys missing from the existing file
 * are filled in from the bundled defaults, and the file is saved only if a key was added.
 * Subclasses read values through conf after load() has run their init() hook.
 */
package ru.torvivel.taprelog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class Config {

	JavaPlugin plugin;
	private File file;
	YamlConfiguration conf;
	
	public Config(JavaPlugin plugin, String fileName) {
		this.plugin = plugin;
		this.file = new File(plugin.getDataFolder(), fileName);
	}
	
	public void load() {
		YamlConfiguration def = null;
		try(InputStream in = plugin.getResource(file.getName())) {
			// A fresh copy already holds every default, so the defaults are loaded for merging
			// only when the file exists.
			if (!file.exists()) {
				plugin.getDataFolder().mkdirs();
				Files.copy(in, file.toPath());
			} else {
				def = YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		conf = YamlConfiguration.loadConfiguration(file);
		// The flag starts false and is shared across the recursion, so a missing key at any depth
		// triggers one save.
		if (def != null && checkKeys(def.getKeys(false), def, conf, new AtomicBoolean(false)).get())
			save();
		init();
	}
	
	/**
	 * Missing keys take the default and set the flag. A value of a different type than the default
	 * is replaced without setting it. Sections that match are checked recursively.
	 */
	private AtomicBoolean checkKeys(Collection<String> keys, ConfigurationSection def, ConfigurationSection current, AtomicBoolean found) {
		for (String key : keys) {
			if (!current.contains(key)) {
				current.set(key, def.get(key));
				found.set(true);
			} else {
				Object nDef = def.get(key);
				Object nCurrent = current.get(key);
				if (nCurrent == null || !nDef.getClass().isInstance(nCurrent)) {
					current.set(key, nDef);
				} else if (def.isConfigurationSection(key)) {
					ConfigurationSection section = def.getConfigurationSection(key);
					checkKeys(section.getKeys(false), section, current.getConfigurationSection(key), found);
				}
			}
		}
		return found;
	}
	
	/**
	 * Stores and persists the given default on first access, so later calls read it from the file.
	 */
	public String getString(String key, String def) {
		if (!conf.contains(key)) {
			conf.set(key, def);
			save();
		}
		return conf.getString(key);
	}
	
	public String color(String string) {
		return string != null ? ChatColor.translateAlternateColorCodes('&', string) : null;
	}

	public void save() {
		try {
			conf.save(file);
		} catch (IOException e) {
			plugin.getLogger().log(Level.SEVERE, "Can't save " + file.getName(), e);
		}
	}

	/**
	 * Called in {@link Config#load} after conf is set up.
	 */
	void init() {}
}
