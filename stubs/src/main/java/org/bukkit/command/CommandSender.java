package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/** Stand-in for the Bukkit API's command sender: prints each message it gets, and keeps it. */
public class CommandSender {

	public final List<String> messages = new ArrayList<>();
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + ": " + ChatColor.stripColor(message));
	}
}
