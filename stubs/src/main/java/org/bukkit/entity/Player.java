package org.bukkit.entity;

import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit API's online player, whose permissions follow the defaults in plugin.yml. */
public class Player extends CommandSender {

	/** The menu opened last, or null. */
	public Inventory openInventory;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<String, Object> permissionDefaults;
	private boolean op;

	public Player(String name, Map<String, Object> permissionDefaults) {
		super(name);
		this.permissionDefaults = permissionDefaults;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String name) {
		Object value = permissionDefaults.get(name);
		return op ? !Boolean.FALSE.equals(value) : Boolean.TRUE.equals(value);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println(getName() + " opens " + inventory);
	}
}
