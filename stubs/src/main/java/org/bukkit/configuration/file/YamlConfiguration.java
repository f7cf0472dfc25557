package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in for the Bukkit API: a configuration read from and saved to YAML by SnakeYAML, in block
 * style and key order. YAML maps become nested sections.
 */
public class YamlConfiguration extends ConfigurationSection {

	private static final Logger LOGGER = Logger.getLogger(YamlConfiguration.class.getName());

	/**
	 * A file that can't be read or parsed is logged and loads empty.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			// Bukkit stays silent for a file that does not exist; this stub logs that too.
			LOGGER.log(Level.SEVERE, "Can't read " + file, e);
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration conf = new YamlConfiguration();
		try {
			// Bukkit logs a top level that is no map as invalid; this stub loads empty silently.
			if (new Yaml().load(reader) instanceof Map<?, ?> root)
				fill(conf, root);
		} catch (YAMLException e) {
			LOGGER.log(Level.SEVERE, "Can't parse YAML", e);
		}
		return conf;
	}

	private static void fill(ConfigurationSection section, Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map<?, ?> child) {
				ConfigurationSection nested = new ConfigurationSection();
				fill(nested, child);
				value = nested;
			}
			section.set(String.valueOf(entry.getKey()), value);
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit creates missing parent folders before saving; this stub does not.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(this), writer);
		}
	}

	private static Map<String, Object> toMap(ConfigurationSection section) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			map.put(key, value instanceof ConfigurationSection child ? toMap(child) : value);
		}
		return map;
	}
}
