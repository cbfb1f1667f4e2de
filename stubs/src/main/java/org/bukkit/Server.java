package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server with one plug-in: loads it from the plugin.yml on the classpath, lets
 * players join and type commands, and in main reads console lines from standard input.
 */
public class Server {

	/** The plug-in's data folder, plugins/<name>/. */
	public final File dataFolder;
	private final Map<String, Object> permissionDefaults = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) ->
				commands.put(name, new Command(command.get("usage"))));
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, permission) ->
				permissionDefaults.put(name, permission.get("default")));
		Bukkit.server = this;
		((JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance()).onEnable();
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/** The stand-in server is its own plug-in manager. */
	public Server getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/** The online player of that name, or null. */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/** Brings the player online and calls the listeners' PlayerJoinEvent handlers. */
	public Player join(String name) throws Exception {
		Player player = new Player(name, permissionDefaults);
		players.put(name.toLowerCase(), player);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class)) {
					method.invoke(listener, new PlayerJoinEvent(player));
				}
			}
		}
		return player;
	}

	/** Runs a command line, given without its slash, as the sender typed it. */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
		}
	}

	/** Reads console lines until the end of standard input; the README lists them. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		CommandSender console = new CommandSender("CONSOLE");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
			try {
				switch (words[0]) {
				case "join":
					server.join(words[1]);
					break;
				case "op":
					player.setOp(true);
					break;
				case "hold":
					player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[2]),
							words.length > 3 ? Integer.parseInt(words[3]) : 1, (short) 0));
					break;
				case "inv":
					System.out.println(player.getName() + ": " + player.getInventory());
					break;
				default:
					if (line.contains("/")) {
						server.dispatchCommand(words[0].startsWith("/") ? console : server.getPlayer(words[0]),
								line.substring(line.indexOf('/') + 1));
					}
				}
			} catch (RuntimeException e) {
				System.out.println("Cannot do: " + line);
			}
		}
	}
}
