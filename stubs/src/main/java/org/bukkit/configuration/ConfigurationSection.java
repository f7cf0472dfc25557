package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Bukkit API: values in key order, where a path with '.' reaches into nested
 * sections.
 */
public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();

	/**
	 * The keys of this section alone, in the order they were set; deep listing is not supported.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0)
			return values.get(path);
		Object child = values.get(path.substring(0, dot));
		return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1)) : null;
	}

	/**
	 * Creates the sections on the way to the last key.
	 */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			// Bukkit removes the key when value is null; this stub stores a null entry, which
			// getKeys still lists.
			values.put(path, value);
			return;
		}
		Object child = values.get(path.substring(0, dot));
		if (!(child instanceof ConfigurationSection)) {
			child = new ConfigurationSection();
			values.put(path.substring(0, dot), child);
		}
		((ConfigurationSection) child).set(path.substring(dot + 1), value);
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/**
	 * A missing key gives null; any other value is given as text.
	 */
	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	/**
	 * A missing value or one that is no number gives def.
	 */
	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	/**
	 * Each element as text; a missing key or a value that is no list gives an empty list.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> value) {
			// Bukkit keeps only strings and primitive wrappers; this stub adds every element, so
			// null becomes "null".
			for (Object element : value)
				list.add(String.valueOf(element));
		}
		return list;
	}
}
