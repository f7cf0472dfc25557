package org.bukkit;

/**
 * Stand-in for the Bukkit API: translates alternate colour codes into the '§' codes of chat.
 */
public final class ChatColor {

	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	private ChatColor() {}

	/**
	 * altColorChar followed by a colour or format code becomes '§' and that code; other text stays.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			// Bukkit also lowercases the following code; this stub keeps its case.
			if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0)
				chars[i] = '\u00A7';
		}
		return new String(chars);
	}
}
