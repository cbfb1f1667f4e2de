package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for the Bukkit API's item stack; YAML files store it field by field. */
public class ItemStack {

	private Material type;
	private int amount;
	private short damage;
	private ItemMeta meta = new ItemMeta();

	private ItemStack() {
	}

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	/** Air has no meta. */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public String toString() {
		return type + " x" + amount + (damage == 0 ? "" : " damage " + damage) + meta;
	}
}
