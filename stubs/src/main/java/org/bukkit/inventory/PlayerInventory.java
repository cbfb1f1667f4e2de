package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for the Bukkit API's player inventory: 36 slots, the main hand being slot 0, air when empty. */
public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack getItemInMainHand() {
		return items[0] == null ? new ItemStack(Material.AIR) : items[0];
	}

	public void setItemInMainHand(ItemStack item) {
		items[0] = item;
	}
}
