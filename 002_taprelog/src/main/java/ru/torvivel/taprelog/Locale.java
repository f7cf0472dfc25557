/*
 * Serves colour-translated messages from messages.yml.
 */
package ru.torvivel.taprelog;

import org.bukkit.plugin.java.JavaPlugin;

public class Locale extends Config {

	public Locale(JavaPlugin plugin) {
		super(plugin, "messages.yml");
	}

	public String getMessage(String key) {
		return color(conf.getString(key));
	}
	
	public String getMessage(String key, Object... tags) {
		String message = getMessage(key);
		// Tags come as name/value pairs, so ("time", 5) turns "{time}" into "5".
		for (int i = 0; i < tags.length; i+=2)
			message = message.replace("{" + tags[i] + "}", String.valueOf(tags[i+1]));
		return message;
	}

}
