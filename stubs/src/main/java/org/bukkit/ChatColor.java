package org.bukkit;

/** Stand-in for the Bukkit API's chat colour codes, those the plug-in uses. */
public enum ChatColor {
	GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
