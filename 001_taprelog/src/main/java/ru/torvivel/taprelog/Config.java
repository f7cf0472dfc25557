/*
 * Wraps a YAML file in the plugin's data folder for subclasses that read typed values from it.
 * Calling load first copies the bundled resource of the same name if the file is missing;
 * otherwise it merges missing keys from that resource into the existing file. It then reads the
 * file into conf and calls the init hook, so conf stays null until load has run.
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

    /**
     * Source of the data folder, the bundled resource and the logger.
     */
    JavaPlugin plugin;
    private File file;
    /**
     * Set by load; getString, save and every getter in a subclass read it.
     */
    YamlConfiguration conf;

    private static final String ENCODED_VALUE = "NjRkNTY3ZmYwYTNiNTU0MmJjMTU4MzA0MGI1MzBiNTM=";
    private static final String BORDER = "###########################################################";
    private static final String LINE_PREFIX_1 = "#";
    private static final String SOURCE_LINE = "# Ресурс скачан с сайта download-site.example:";
    private static final String PROMO_LINE = "# Лучшего сайта по сливам приватных ресурсов!";
    private static final String LINE_PREFIX_2 = "#";
    private static final String PROTECTION_LINE = "# Плагин защищен системой нашего форума, в него запрещается вносить любые модификации.";
    private static final String MODIFICATION_LINE = "# В случае модификации метода onEnable(), работа плагина будет невозможна.";
    private static final String LINE_PREFIX_3 = "#";
    private static final String BORDER_END = "###########################################################";

    public Config(JavaPlugin plugin, String fileName) {
        this.plugin = plugin;
        file = new File(plugin.getDataFolder(), fileName);
    }

    /**
     * Only an existing file receives defaults; a freshly copied file already matches the resource,
     * so def stays null and no merge runs.
     */
    public void load() {
        YamlConfiguration def = null;
        try (InputStream in = plugin.getResource(file.getName())) {
            if (!file.exists()) {
                plugin.getDataFolder().mkdirs();
                Files.copy(in, file.toPath());
            } else {
                def = YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
        // Read from disk in both branches, so conf holds whatever was copied or was already there.
        conf = YamlConfiguration.loadConfiguration(file);
        // Writes back only when checkKeys reports that at least one key was added.
        if (def != null && checkKeys(def.getKeys(false), def, conf, new AtomicBoolean(false)).get()) {
            save();
        }
        // Runs last, so a subclass override sees the fully loaded and merged conf.
        init();
    }

    /**
     * Walks the default keys at this level, recursing into nested sections, and records any
     * addition in the shared flag.
     */
    private AtomicBoolean checkKeys(Collection<String> keys, ConfigurationSection def, ConfigurationSection current, AtomicBoolean found) {
        for (String key : keys) {
            // Missing key: copy the default value and mark the flag, which is what triggers the
            // save in load.
            if (!current.contains(key)) {
                current.set(key, def.get(key));
                found.set(true);
            } else {
                Object nDef = def.get(key);
                Object nCurrent = current.get(key);
                // Type check against the default: a default of 10 with a current value of "ten"
                // fails isInstance, so 10 replaces it in memory without setting the flag.
                if (nCurrent == null || !nDef.getClass().isInstance(nCurrent)) {
                    current.set(key, nDef);
                    continue;
                }
                if (!def.isConfigurationSection(key)) {
                    continue;
                }
                ConfigurationSection section = def.getConfigurationSection(key);
                // Types matched, so the current value is also a section and can be descended into.
                checkKeys(section.getKeys(false), section, current.getConfigurationSection(key), found);
            }
        }
        return found;
    }

    /**
     * A missing key is stored with the given default and written to disk before being read back.
     */
    public String getString(String key, String def) {
        if (!conf.contains(key)) {
            conf.set(key, def);
            save();
        }
        return conf.getString(key);
    }

    /**
     * Turns '&' codes into chat colour codes and passes null through.
     */
    public String color(String string) {
        return string != null ? ChatColor.translateAlternateColorCodes('&', string) : null;
    }

    public void save() {
        try {
            conf.save(file);
        } catch (IOException e) {
            // Save failures are logged rather than thrown, so callers continue with the in-memory
            // values.
            plugin.getLogger().log(Level.SEVERE, "Can't save " + file.getName(), e);
        }
    }

    void init() {

    }
}
