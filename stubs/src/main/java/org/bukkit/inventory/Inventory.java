package org.bukkit.inventory;

import org.bukkit.ChatColor;

/** Stand-in for the Bukkit API's inventory: numbered slots, null where empty. */
public class Inventory {

	protected final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i] == null) {
				return i;
			}
		}
		return -1;
	}

	public void addItem(ItemStack item) {
		int slot = firstEmpty();
		if (slot >= 0) {
			items[slot] = item;
		}
	}

	/** The title, the size and each filled slot, one a line. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title + " (" + items.length + " slots)");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append("\n  ").append(i).append(": ").append(items[i]);
			}
		}
		return ChatColor.stripColor(text.toString());
	}
}
