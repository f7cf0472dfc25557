/*
 * Each test enables the plugin through StandInServer in its own temporary server folder and checks
 * what onEnable left: the files under plugins/TapRelog, the merged user config and the values
 * Settings and Locale return. Each test gets a fresh folder, so start() is a first start unless
 * the test writes files before it.
 */
package ru.torvivel.taprelog;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.boss.BarColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plugin as the server does, in a temporary folder, and works on what onEnable() made.
 */
class TapRelogTest {

	@TempDir
	Path root;

	private TapRelog start() throws Exception {
		// The plugin is built from the main class named in plugin.yml, so the cast to TapRelog
		// holds.
		return (TapRelog) StandInServer.enable(root.toFile());
	}

	private Path file(String name) {
		// file("") is the data folder itself, which the merge test creates.
		return root.resolve("plugins/TapRelog/" + name);
	}

	@Test
	void firstStartWritesBundledFiles() throws Exception {
		start();
		// Byte equality shows that a first start copies the bundled files unchanged.
		for (String name : List.of("config.yml", "messages.yml"))
			assertArrayEquals(getClass().getClassLoader().getResourceAsStream(name).readAllBytes(), Files.readAllBytes(file(name)));
	}

	@Test
	void laterStartMergesDefaultsIntoUserFile() throws Exception {
		Files.createDirectories(file(""));
		Files.writeString(file("config.yml"), "bar-color: BLUE\nitem-cooldowns:\n  ENDER_PEARL: 3\n");
		start();
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(file("config.yml").toFile());
		// User values win: BLUE and 3 stay though the defaults are RED and 15, while keys missing
		// even inside item-cooldowns come from the defaults.
		assertEquals("BLUE", saved.getString("bar-color"));
		assertEquals(3, saved.getInt("item-cooldowns.ENDER_PEARL"));
		assertEquals(30, saved.getInt("item-cooldowns.GOLDEN_APPLE:1"));
		assertEquals(15, saved.getInt("pvp-time"));
		assertEquals(List.of("Timed out"), saved.getStringList("valid-kick-reasons"));

		// Nothing missing: a value of the wrong type is replaced in memory only.
		Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace("pvp-time: 15", "pvp-time: soon"));
		File config = file("config.yml").toFile();
		// An old timestamp that survives the second start proves that start did not rewrite the
		// file.
		config.setLastModified(1000);
		assertEquals(15, start().settings.getRawTagTime());
		assertEquals(1000, config.lastModified());
		assertTrue(Files.readString(file("config.yml")).contains("pvp-time: soon"));
	}

	@Test
	void getStringStoresMissingKey() throws Exception {
		Settings settings = start().settings;
		// An existing value beats the given default; an absent key returns the default and is
		// saved, as the reload shows.
		assertEquals("RED", settings.getString("bar-color", "BLUE"));
		assertEquals("x", settings.getString("new-key", "x"));
		assertEquals("x", YamlConfiguration.loadConfiguration(file("config.yml").toFile()).getString("new-key"));
	}

	@Test
	void messagesAreColouredAndTagged() throws Exception {
		Locale locale = start().locale;
		// The bundled colour code comes back as '§c' and the time placeholder is filled with 5.
		assertEquals("\u00A7cYou are in combat for 5 seconds.", locale.getMessage("tagged", "time", 5));
		assertNull(locale.getMessage("missing"));
	}

	@Test
	void settingsReadConfig() throws Exception {
		Settings settings = start().settings;
		// Times are configured in seconds and returned in milliseconds: 15 becomes 15000, and 30
		// becomes 30000.
		assertEquals(15000, settings.getTagTime());
		assertEquals(15, settings.getRawTagTime());
		assertEquals(BarColor.RED, settings.getBarColor());
		assertEquals(20, settings.getUpdatePeriod());
		assertEquals(List.of("Timed out"), settings.getValidKickReasons());
		// GOLDEN_APPLE with data 1 uses the GOLDEN_APPLE:1 key; a material without an entry gives
		// 0.
		assertEquals(15000, settings.getItemCooldown(new MaterialData(Material.ENDER_PEARL, (byte) 0)));
		assertEquals(30000, settings.getItemCooldown(new MaterialData(Material.GOLDEN_APPLE, (byte) 1)));
		assertEquals(0, settings.getItemCooldown(new MaterialData(Material.STONE, (byte) 0)));
		settings.conf.set("bar-color", "red");
		assertThrows(IllegalArgumentException.class, settings::getBarColor);
	}
}
