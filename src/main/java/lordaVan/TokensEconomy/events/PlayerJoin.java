/*
 * Gives joining players with no stored balance a starting one, copying "starting-balance" from the
 * main config into the custom config under "Players.<name>", then saving and reloading.
 */
package lordaVan.TokensEconomy.events;

import lordaVan.TokensEconomy.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener{
	
	Main plugin;
	
	public PlayerJoin(Main pl) {
		this.plugin = pl;
	}
		
	@EventHandler
	public void PJoinEvent(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		// Keyed by name, so a renamed player finds no entry and receives a fresh starting balance.
		String balance = plugin.getCustomConfig().getString("Players."+p.getName());
		if (balance == null) {
			plugin.getCustomConfig().set("Players."+p.getName(), 
				plugin.getConfig().get("starting-balance"));
			plugin.saveCustomConfig();
			plugin.reloadCustomConfig();
		}
	
	}
	
}
