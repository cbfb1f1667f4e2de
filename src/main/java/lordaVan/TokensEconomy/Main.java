/*
 * Enables the plug-in by writing the default config.yml if it is absent, loading players.yml and
 * shop.yml into memory, and then binding the token and tokenshop commands and the join listener to
 * this instance. Each getter returns the held object itself, so edits made through it stay in
 * memory until the matching save method writes them back to the data folder.
 */
package lordaVan.TokensEconomy;

import lordaVan.TokensEconomy.commands.Token;
import lordaVan.TokensEconomy.commands.TokenShop;
import lordaVan.TokensEconomy.events.PlayerJoin;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the balances in players.yml and the shop in shop.yml in the data folder, and hands the
 * commands and the join listener to the server.
 */
public class Main extends JavaPlugin{
	
	private FileConfiguration customConfig;
	private FileConfiguration shopConfig;
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Both files are loaded before any command or listener is registered, so getCustomConfig
		// and getShopConfig are not null by the time those run.
		reloadCustomConfig();
		reloadShopConfig();
		getCommand("token").setExecutor(new Token(this));
		getCommand("tokenshop").setExecutor(new TokenShop(this));
		getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
	}
	
	public FileConfiguration getCustomConfig() {
		return customConfig;
	}
	
	public void saveCustomConfig() {
		save(customConfig, "players.yml");
	}
	
	public void reloadCustomConfig() {
		// This replaces the held object, so a reference taken earlier from getCustomConfig keeps
		// the old contents.
		customConfig = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "players.yml"));
	}
	
	public FileConfiguration getShopConfig() {
		return shopConfig;
	}
	
	public void saveShopConfig() {
		save(shopConfig, "shop.yml");
	}
	
	public void reloadShopConfig() {
		shopConfig = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "shop.yml"));
	}
	
	private void save(FileConfiguration config, String name) {
		try {
			// A failed write is only printed; the caller is not told, and the values in memory
			// stay as they were.
			config.save(new File(getDataFolder(), name));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
