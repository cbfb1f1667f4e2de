package org.bukkit;

import org.bukkit.inventory.Inventory;

/** Stand-in for the Bukkit API's static entry point: hands out the running stand-in server. */
public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
