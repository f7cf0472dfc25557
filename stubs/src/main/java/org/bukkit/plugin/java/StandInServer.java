package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stand-in for the server, not a server: it enables the plugin that plugin.yml on the classpath
 * names, with the data folder plugins/<name>, and does nothing more.
 */
public final class StandInServer {

	private StandInServer() {}

	/**
	 * args[0], if given, is the folder to start in; else the current one.
	 */
	public static void main(String[] args) throws Exception {
		enable(new File(args.length > 0 ? args[0] : "."));
	}

	public static JavaPlugin enable(File serverFolder) throws Exception {
		YamlConfiguration description;
		try (Reader reader = new InputStreamReader(
				StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
			description = YamlConfiguration.loadConfiguration(reader);
		}
		String name = description.getString("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(serverFolder, "plugins/" + name));
		plugin.onEnable();
		plugin.getLogger().info(name + " " + description.getString("version") + " enabled in " + plugin.getDataFolder());
		return plugin;
	}
}
