package org.bukkit;

/** Stand-in for the Bukkit API's 1.12 materials: those the plug-in uses, DIAMOND to hold, and AIR for an empty hand. */
public enum Material {
	AIR, DIAMOND, DOUBLE_PLANT, STAINED_GLASS_PANE
}
