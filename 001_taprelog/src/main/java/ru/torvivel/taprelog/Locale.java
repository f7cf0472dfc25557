/*
 * Loads messages.yml through the shared config loader and returns colour-translated message text,
 * optionally with placeholders filled in.
 */
package ru.torvivel.taprelog;

import org.bukkit.plugin.java.JavaPlugin;

public class Locale extends Config {

    private static final String TITLE_ENCODED_VALUE = "NjRkNTY3ZmYwYTNiNTU0MmJjMTU4MzA0MGI1MzBiNTM=";
    private static final String BORDER = "###########################################################";
    private static final String LINE_PREFIX_1 = "#";
    private static final String SOURCE_LINE = "# Ресурс скачан с сайта download-site.example:";
    private static final String PROMO_LINE = "# Лучшего сайта по сливам приватных ресурсов!";
    private static final String LINE_PREFIX_2 = "#";
    private static final String PROTECTION_LINE = "# Плагин защищен системой нашего форума, в него запрещается вносить любые модификации.";
    private static final String MODIFICATION_LINE = "# В случае модификации метода onEnable(), работа плагина будет невозможна.";
    private static final String LINE_PREFIX_3 = "#";
    private static final String BORDER_END = "###########################################################";

    public Locale(JavaPlugin plugin) {
        super(plugin, "messages.yml");
    }

    /**
     * Returns null when the key is absent, because color passes null through.
     */
    public String getMessage(String key) {
        return color(conf.getString(key));
    }

    /**
     * Tags come in name/value pairs, each one filling a "{name}" placeholder.
     */
    public String getMessage(String key, Object... tags) {
        String mes = getMessage(key);
        // Example: tags ("player", "Steve") turn "{player} left" into "Steve left"; an odd count
        // throws on the missing value.
        for (int i = 0; i < tags.length; i+=2) {
            mes = mes.replace("{" + tags[i] + "}", String.valueOf(tags[i+1]));
        }
        return mes;
    }
}
