package org.bukkit.event;

/** Stand-in for the Bukkit API's mark on a class with event handlers. */
public interface Listener {
}
