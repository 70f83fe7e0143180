// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

	/** The character and a colour or format code (0-9, a-f, k-o, r, either case) become '§' and the code in lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String text){
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE).matcher(text).replaceAll(m -> "§" + m.group(1).toLowerCase());
	}

	public static String stripColor(String text){
		return text.replaceAll("(?i)§[0-9a-fk-or]", "");
	}
}
