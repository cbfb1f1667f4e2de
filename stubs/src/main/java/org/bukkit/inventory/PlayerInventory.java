package org.bukkit.inventory;

/** Stand-in for the Bukkit API's player inventory: 36 slots, the main hand being slot 0. */
public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack getItemInMainHand() {
		return items[0];
	}

	public void setItemInMainHand(ItemStack item) {
		items[0] = item;
	}
}
