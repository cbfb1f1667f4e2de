package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Bukkit API's item meta: a display name and lore, whose list goes in and out as a copy. */
public class ItemMeta {

	private String displayName;
	private List<String> lore;

	public void setDisplayName(String name) {
		displayName = name;
	}

	public boolean hasLore() {
		return lore != null;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = getLore();
		return copy;
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : " \"" + displayName + "\"") + (lore == null ? "" : " " + lore);
	}
}
