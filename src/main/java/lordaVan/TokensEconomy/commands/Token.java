/*
 * Handles the /token command for players: with no arguments or "help" it prints the command list;
 * "pay" moves tokens from the sender to an online player; "balance"/"bal" reads a balance;
 * "change" deducts tokens and gives an item labelled with the amount. Balances live in the
 * plugin's custom config under "Players.<name>" and are read with getInt, so a missing entry reads
 * as 0. Each write is followed by saveCustomConfig then reloadCustomConfig. Most failures send a
 * red message and return false.
 */
package lordaVan.TokensEconomy.commands;

import lordaVan.TokensEconomy.Main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Token implements CommandExecutor{
	
	/**
	 * Static, so every constructor call overwrites the one reference that all instances share.
	 */
	private static Main plugin;	
	
	/**
	 * Holds the balance most recently read by any branch; each branch reloads it from config
	 * before using it, so no value carries between commands.
	 */
	int Balance;
	
	public Token(Main pl) {
		plugin = pl;
	}
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Non-player senders are rejected here so that the cast below cannot fail.
		if (!(sender instanceof Player)) {
			sender.sendMessage("You can only use tokenadmin commands.");
            return false;
		}
		Player p = (Player)sender;
		if(args.length == 0) {
			p.sendMessage(ChatColor.GRAY + "[]----------------- "+ ChatColor.AQUA + " TokensEconomy "+ChatColor.GRAY + " ------------------[]");
			p.sendMessage(ChatColor.AQUA + "/token help "+ChatColor.GRAY+"- show this list of commands");
			p.sendMessage(ChatColor.AQUA+ "/token pay <player> <tokens>"+ChatColor.GRAY+"- Pay tokens to another player");
			p.sendMessage(ChatColor.AQUA+ "/token change <tokens>"+ChatColor.GRAY+"- Change virtual tokens to item tokens");
			p.sendMessage(ChatColor.AQUA+ "/token balance"+ChatColor.GRAY+"- Your tokens balance");
			return true;
		}
		if(args.length > 0){
			
		// The toLowerCase is redundant with equalsIgnoreCase; matching is case-insensitive, so
		// "PAY" also selects this branch.
		if(args[0].toLowerCase().equalsIgnoreCase("pay")){
			if(!p.hasPermission("tokeneconomy.pay")){
				p.sendMessage(ChatColor.RED + "You do not have enough permissions");
				return false;
			}
			if(args.length == 3){
				try{
				// A non-integer amount throws NumberFormatException, which the catch below turns
				// into the usage message.
				int v = Integer.parseInt(args[2]);
				if(v > 0){
					Balance = plugin.getCustomConfig().getInt("Players."+ p.getName());
					if(Balance >= Integer.parseInt(args[2])){
							// getPlayer resolves only online players, so an offline name aborts
							// before any balance is touched.
							Player p2 = plugin.getServer().getPlayer(args[1]);
							if(p2 != null){
								// Debit is written before credit, and the credit re-reads the
								// recipient's entry. Example: sender 50 pays Bob 20, so the sender
								// is set to 30 and Bob's stored value rises by 20. If the
								// recipient is the sender, 50 becomes 30, then 30 + 20 = 50,
								// leaving it unchanged.
								plugin.getCustomConfig().set("Players."+ p.getName(), (Balance - Integer.parseInt(args[2])));
								p.sendMessage(ChatColor.GREEN +"Sent " + ChatColor.GRAY + args[2] + " Tokens to " + ChatColor.GRAY + args[1]);
								plugin.getCustomConfig().set("Players."+p2.getName(), plugin.getCustomConfig().getInt("Players."+p2.getName())+(Integer.parseInt(args[2])));
								p2.sendMessage(ChatColor.GRAY + args[2] + ChatColor.GREEN + " Tokens has been sent by " + ChatColor.GRAY + p.getName());
								// Writes the config to disk, then reloads it from disk, so memory
								// and file agree.
								plugin.saveCustomConfig();
								plugin.reloadCustomConfig();
								
								return true;
							}
							else{
								p.sendMessage(ChatColor.RED + "Player not online.");
								return false;
							}
						
					}				
					else{
						p.sendMessage(ChatColor.RED + "You do not have enough Tokens.");
						return false;
					}
				}else{
					p.sendMessage(ChatColor.RED + "Quantity of Tokens must be positive.");
					return false;
				}
				}catch(NumberFormatException e){	
					p.sendMessage(ChatColor.RED + "Usage: /token pay <player> <tokens>");
					return false;
				}
			
			}
			else{
				p.sendMessage(ChatColor.RED + "Usage: /token pay <player> <tokens>");
				return false;
			}
			
		}
		else if(args[0].toLowerCase().equalsIgnoreCase("balance") || (args[0].toLowerCase().equalsIgnoreCase("bal"))){
			if(p.hasPermission("tokeneconomy.balance")){
				// Exactly one argument shows the sender's own balance; any longer form looks up
				// args[1] and needs the extra ".other" permission.
				if(args.length == 1){
					Balance = plugin.getCustomConfig().getInt("Players."+ p.getName());
					p.sendMessage(ChatColor.YELLOW + "Your token balance is: "+ ChatColor.GREEN + (Balance));
					return true;
				}
				else if(p.hasPermission("tokeneconomy.balance.other")){								
						Player p2 = plugin.getServer().getPlayer(args[1]);
						if(p2 != null){
							// Reads by the resolved player's name, while the message echoes
							// args[1] as typed.
							Balance = plugin.getCustomConfig().getInt("Players."+ p2.getName()) ;
							p.sendMessage(ChatColor.YELLOW +"Token balance of "+ args[1]+ " is: "+ ChatColor.GREEN + (Balance));
							return true;
						}
						else{
							p.sendMessage(ChatColor.RED + "Player not online");
							return false;
						}
				}
				else{
					p.sendMessage(ChatColor.RED +"You do not have enough permissions");
					return false;
				}
			}
			else{
				p.sendMessage(ChatColor.RED + "You do not have enough permissions");
				return false;
			}
		}
		else if(args[0].toLowerCase().equalsIgnoreCase("change")){
			if(p.hasPermission("tokeneconomy.change")){
				if(args.length == 2){
					try{									
					if(Integer.parseInt(args[1]) > 0){					
						Balance = plugin.getCustomConfig().getInt("Players."+ p.getName());
						if(Balance>=Integer.parseInt(args[1])){
							// firstEmpty returns -1 when no slot is free; checking it before
							// deducting means a full inventory costs no tokens.
							if(p.getInventory().firstEmpty() != -1){
									// The balance is lowered and saved before the item is built
									// and handed over.
									plugin.getCustomConfig().set("Players." + p.getName(), (Balance - Integer.parseInt(args[1])));
									plugin.saveCustomConfig();
									plugin.reloadCustomConfig();
									
									// The amount exists only as lore text on the item. For
									// example, "/token change 5" yields an item whose lore line
									// reads "5 Tokens".
									ItemStack item = new ItemStack(Material.DOUBLE_PLANT);
				
									ItemMeta itemmeta = item.getItemMeta();
				
									itemmeta.setDisplayName(ChatColor.AQUA+""+ChatColor.BOLD + "Tokens");
				
									// ArrayList to store the String[] lores
									ArrayList<String> lore = new ArrayList<String>();
				
									lore.add(ChatColor.YELLOW + args[1] + " Tokens");
				
									//storing the ArrayList lore in the item
									itemmeta.setLore(lore);
				
									//storing the item meta with lore in the item itself
									item.setItemMeta(itemmeta);
									p.getInventory().addItem(item);
									return true;
							}else{
								p.sendMessage(ChatColor.RED + "Your inventory is full.");
								return false;
							}
						}else{
							p.sendMessage(ChatColor.RED +"You do not have enough tokens");
							return false;
						}
					}else{
						p.sendMessage(ChatColor.RED + "Quantity of Tokens must be positive.");
						return false;
					}
					}catch(NumberFormatException e){	
						p.sendMessage(ChatColor.RED + "Usage: /token change <tokens>");
					}
					
				}
			}
			else{
				p.sendMessage(ChatColor.RED + "You do not have enough permissions");
				return false;
			}
		}
		else if(args[0].toLowerCase().equalsIgnoreCase("help")){
			p.sendMessage(ChatColor.GRAY + "[]----------------- "+ ChatColor.AQUA + " TokenEconomy Free version"+ChatColor.GRAY + " ------------------[]");
			p.sendMessage(ChatColor.AQUA + "/token help "+ChatColor.GRAY+"- show this list of commands");
			p.sendMessage(ChatColor.AQUA+ "/token pay <player> <tokens>"+ChatColor.GRAY+"- Pay tokens to another player");
			p.sendMessage(ChatColor.AQUA+ "/token change <tokens>"+ChatColor.GRAY+"- Change virtual tokens to item tokens");
			p.sendMessage(ChatColor.AQUA+ "/token balance"+ChatColor.GRAY+"- Your token balance");
			return true;
		}
		}

		// Reached for unknown subcommands and for the "change" paths that do not return earlier.
		return false;
		
	}


	

}
