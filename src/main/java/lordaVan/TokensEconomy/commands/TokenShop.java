/*
 * Handles /tokenshop. With no arguments it builds a 36-slot chest view from the shop config keys
 * "Slots.<i>.Item" and "Slots.<i>.Price", adding a red price line to the lore of each priced item.
 * "add" stores the main-hand item and a price under a slot, and "remove" overwrites a slot with a
 * blank-named black glass pane priced 0. Each change is saved and then reloaded. Any other first
 * argument prints help.
 */
package lordaVan.TokensEconomy.commands;

import lordaVan.TokensEconomy.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TokenShop implements CommandExecutor{
	
	/**
	 * Static and shared by every instance; each constructor call replaces it.
	 */
	private static Main plugin;

	public TokenShop(Main pl) {
		plugin = pl;
	}
	            
	@Override            
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("You can not execute this command.");
            return false;
		}
		Player p = (Player)sender;
		if(args.length == 0){
			// Either the base permission or the wildcard permission opens the view.
			if(p.hasPermission("tokeneconomy.shop") || p.hasPermission("tokeneconomy.shop.*")){
				Inventory inv = Bukkit.createInventory(null, 36, ChatColor.YELLOW+"Token Shop");
		
					// Each index 0–35 maps to the config slot of the same number, so slots stored
					// outside that range are never shown.
					for(int i = 0; i < 36; i++){
						ItemStack item = (ItemStack) plugin.getShopConfig().get("Slots."+i+".Item");
						// getInt returns 0 for an unset slot, so the lore step is skipped there.
						int price = plugin.getShopConfig().getInt("Slots."+i+".Price");
						if(price>0){
							List<String> lore = new ArrayList<String>();
							ItemMeta m = item.getItemMeta();
							if(m.hasLore()){
								lore = m.getLore();
								// If the last lore line already contains " Tokens", no price line
								// is appended. This keeps the price from stacking, but an item
								// whose own lore ends with that text gets no price line.
								String last = lore.get(lore.size()-1);
								if(!last.contains(" Tokens")){
									// For example, a price of 25 appends the line " 25 Tokens" in
									// red.
									lore.add(ChatColor.RED+" " +price + " Tokens");
									m.setLore(lore);
									item.setItemMeta(m);								
								}							
							}
							else{
								lore.add(ChatColor.RED+" " +price + " Tokens");
								m.setLore(lore);
								item.setItemMeta(m);	
							}
						}
						inv.setItem(i, item);
					}
					p.openInventory(inv);
					return true;
					
				}
				else{
					p.sendMessage(ChatColor.RED + "You do not have enough permissions.");
					return false;
				}
				
			}
		if(args.length > 0){
			if(args[0].toLowerCase().equalsIgnoreCase("add")){
				if(p.hasPermission("tokeneconomy.shop.*") || p.hasPermission("tokeneconomy.shop.add")){
					//add item from main hand
					if(args.length == 3){					
						// AIR means the main hand is empty.
						if(p.getInventory().getItemInMainHand().getType() != Material.AIR){
						try{
						// Slot and price are parsed separately. A bad price is caught after the
						// item key is already set in memory, but no save runs in that case.
						plugin.getShopConfig().set("Slots."+Integer.parseInt(args[1]) +".Item", p.getInventory().getItemInMainHand());
						plugin.getShopConfig().set("Slots."+Integer.parseInt(args[1]) +".Price", Integer.parseInt(args[2]));
						plugin.saveShopConfig();
						plugin.reloadShopConfig();
						p.sendMessage(ChatColor.GREEN + "Item added to the shop.");
						return true;
						}catch(NumberFormatException e){
							p.sendMessage(ChatColor.RED + "Usage: /tokenshop add <Slot> <Price>");
							return false;
						}
						}
						else{
							p.sendMessage(ChatColor.RED + "You must have something in hand");
							return false;
						}
					}
					else{
						p.sendMessage(ChatColor.RED + "Usage: /tokenshop add <Slot> <Price>");
						return false;
					}
				}
				else{
					p.sendMessage(ChatColor.RED + "You do not have enough permissions.");
					return false;
				}
			}
			else if(args[0].toLowerCase().equalsIgnoreCase("remove")){
				if(p.hasPermission("tokeneconomy.shop.*") || p.hasPermission("tokeneconomy.shop.remove")){
					if(args.length == 2){
						// Instead of deleting the keys, the slot gets a filler item and price 0,
						// so the menu still shows something there.
						// data value 15 is black
						ItemStack is = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
						ItemMeta im = is.getItemMeta();
						im.setDisplayName("");
						is.setItemMeta(im);
						try{
						plugin.getShopConfig().set("Slots."+(Integer.parseInt(args[1])) +".Item", is);
						plugin.getShopConfig().set("Slots."+(Integer.parseInt(args[1])) +".Price", 0);
						plugin.saveShopConfig();
						plugin.reloadShopConfig();
						p.sendMessage(ChatColor.GREEN + "Item successfully removed from TokenShop!");
						return true;
						}catch(NumberFormatException e){
							return false;
						}
					}
				}
			}
			else{
				// Help for any unmatched subcommand needs either shop permission.
				if(p.hasPermission("tokeneconomy.shop.*") || p.hasPermission("tokeneconomy.shop")){
					p.sendMessage(ChatColor.GRAY + "[]----------------- "+ ChatColor.AQUA + " TokensEconomy "+ChatColor.GRAY + " ------------------[]");
					p.sendMessage(ChatColor.GREEN+ "/tokenshop add <Slot> <Price>"+ChatColor.GRAY+"- Add the item in your main hand to the TokenShop.");
					p.sendMessage(ChatColor.GREEN+ "/tokenshop remove <Slot>"+ChatColor.GRAY+"- Replace the item in a slot with black stained glass.");
					return true;
				}
			}
		
			}
		// Also reached silently when "remove" lacks permission or has the wrong argument count.
		return false;
	}
	

}
