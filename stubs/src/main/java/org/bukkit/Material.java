package org.bukkit;

/** Stand-in for the Bukkit API's 1.12 materials: those the plug-in uses, and DIAMOND to hold. */
public enum Material {
	DIAMOND, DOUBLE_PLANT, STAINED_GLASS_PANE
}
