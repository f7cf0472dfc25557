package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

/**
 * Stand-in for the Bukkit API: the base of a plugin, set up by {@link StandInServer}.
 */
public abstract class JavaPlugin {

	private File dataFolder;
	private Logger logger;

	void init(String name, File dataFolder) {
		this.dataFolder = dataFolder;
		this.logger = Logger.getLogger(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * The named file bundled with the plugin's classes, or null.
	 */
	public InputStream getResource(String filename) {
		return getClass().getClassLoader().getResourceAsStream(filename);
	}

	public Logger getLogger() {
		return logger;
	}

	public void onEnable() {}
}
