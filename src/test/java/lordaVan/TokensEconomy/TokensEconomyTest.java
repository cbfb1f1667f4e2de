/*
 * Drives the plug-in end to end. Each test gets a fresh server in a temporary folder with Alice
 * and Bob already joined, types command lines as those players, and checks three things: the chat
 * they received, the player and shop YAML files reread from disk, and the text form of
 * inventories. Reading the files from disk checks that each command saved its change, not just
 * made it in memory.
 */
package lordaVan.TokensEconomy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job as players type it on the stand-in server, which loads the plug-in from plugin.yml. */
class TokensEconomyTest {

	@TempDir
	File folder;
	Server server;
	Player alice;
	Player bob;

	@BeforeEach
	void start() throws Exception {
		// Building the server enables the plug-in, so the join listener is registered before Alice
		// and Bob join and both start with 100 tokens.
		server = new Server(folder);
		alice = server.join("Alice");
		bob = server.join("Bob");
	}

	void type(CommandSender sender, String... commandLines) {
		for (String line : commandLines) {
			server.dispatchCommand(sender, line);
		}
	}

	static void assertSaw(CommandSender sender, String... texts) {
		// Colours are stripped and all messages are joined, so each expected text may appear
		// anywhere in the whole history, not only in the last message.
		String seen = ChatColor.stripColor(String.join("\n", sender.messages));
		for (String text : texts) {
			assertTrue(seen.contains(text), seen);
		}
	}

	FileConfiguration file(String name) {
		// The file is reread on each call, so it shows only what the plug-in has saved; a missing
		// file loads empty, and getInt then gives 0.
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/TokensEconomy/" + name));
	}

	void addDiamondsToSlot4() {
		alice.setOp(true);
		// Slot 0 is the main hand, so these two diamonds are what tokenshop add puts into shop
		// slot 4 at price 40.
		alice.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND, 2, (short) 0));
		type(alice, "tokenshop add 4 40");
	}

	@Test
	void joinGivesStartingBalanceToNewPlayersOnly() throws Exception {
		assertEquals(100, file("players.yml").getInt("Players.Alice"));
		type(alice, "token change 40");
		// Joining again under a name already in players.yml must not reset the balance: 100 minus
		// the 40 changed leaves 60.
		server.join("Alice");
		assertEquals(60, file("players.yml").getInt("Players.Alice"));
	}

	@Test
	void tokenAndHelpListTheCommands() {
		type(alice, "token");
		type(bob, "token help");
		assertSaw(alice, "TokensEconomy", "/token change <tokens>- Change virtual tokens to item tokens");
		assertSaw(bob, "TokenEconomy Free version", "/token pay <player> <tokens>- Pay tokens to another player");
	}

	@Test
	void payMovesTokensAndSavesThem() {
		type(alice, "token pay Bob 30");
		assertSaw(alice, "Sent 30 Tokens to Bob");
		assertSaw(bob, "30 Tokens has been sent by Alice");
		assertEquals(70, file("players.yml").getInt("Players.Alice"));
		assertEquals(130, file("players.yml").getInt("Players.Bob"));
	}

	@Test
	void balanceShowsOwnAndForAnOpAnothers() {
		// As op, Alice may read another player's balance; Bob reads his own, 100 + 30 = 130.
		alice.setOp(true);
		type(alice, "token pay Bob 30", "token bal Bob");
		type(bob, "token balance");
		assertSaw(alice, "Token balance of Bob is: 130");
		assertSaw(bob, "Your token balance is: 130");
	}

	@Test
	void changeTurnsTokensIntoAnItem() {
		type(alice, "token change 25");
		assertEquals(75, file("players.yml").getInt("Players.Alice"));
		// The item lands in slot 0, the first empty one, and its lore records the amount: 100 - 25
		// = 75 tokens left.
		assertTrue(alice.getInventory().toString().contains("0: DOUBLE_PLANT x1 \"Tokens\" [25 Tokens]"));
	}

	@Test
	void shopAddShowsTheItemWithOnePriceLine() {
		addDiamondsToSlot4();
		assertEquals(40, file("shop.yml").getInt("Slots.4.Price"));
		// Opening the shop twice checks that reopening does not append the price again: the lore
		// still holds one [ 40 Tokens] entry.
		type(bob, "tokenshop", "tokenshop");
		assertEquals("Token Shop (36 slots)\n  4: DIAMOND x2 [ 40 Tokens]", bob.openInventory.toString());
	}

	@Test
	void shopRemoveLeavesBlackGlassWithoutPrice() {
		addDiamondsToSlot4();
		type(alice, "tokenshop remove 4");
		// getInt gives 0 both for a price of 0 and for no Price key, so either one passes here.
		assertEquals(0, file("shop.yml").getInt("Slots.4.Price"));
		type(bob, "tokenshop");
		assertEquals("Token Shop (36 slots)\n  4: STAINED_GLASS_PANE x1 damage 15 \"\"", bob.openInventory.toString());
	}

	@Test
	void shopWithAnyOtherArgumentListsTheAdminCommands() {
		type(bob, "tokenshop help");
		assertSaw(bob, "/tokenshop add <Slot> <Price>- Add", "/tokenshop remove <Slot>- Replace");
	}

	@Test
	void payRefusesBadAmountsAndPlayers() {
		// Each line trips one check in order: a zero amount, 101 against a balance of 100, an
		// offline name, and a missing amount.
		type(alice, "token pay Bob 0", "token pay Bob 101", "token pay Carol 5", "token pay Bob");
		assertSaw(alice, "must be positive", "You do not have enough Tokens.", "Player not online.",
				"Usage: /token pay <player> <tokens>");
		// Both balances stay at 100, so no refused payment saved a partial change.
		assertEquals(100, file("players.yml").getInt("Players.Alice"));
		assertEquals(100, file("players.yml").getInt("Players.Bob"));
	}

	@Test
	void balanceOfOthersAndChangeAreRefused() {
		type(bob, "token bal Alice", "token change 101");
		assertSaw(bob, "You do not have enough permissions", "You do not have enough tokens");
		// 36 diamonds fill every slot of the 36-slot inventory, so changing 5 tokens finds no
		// room.
		for (int i = 0; i < 36; i++) {
			alice.getInventory().addItem(new ItemStack(Material.DIAMOND));
		}
		type(alice, "token change 5");
		assertSaw(alice, "Your inventory is full.");
		assertEquals(100, file("players.yml").getInt("Players.Alice"));
	}

	@Test
	void shopEditsAndConsoleCommandsAreRefused() {
		// Bob is not op and is refused; Alice is op but her main hand is empty, so she is refused
		// for that.
		type(bob, "tokenshop add 1 10");
		alice.setOp(true);
		type(alice, "tokenshop add 1 10");
		// A plain sender that is not a Player, as the console is.
		CommandSender console = new CommandSender("CONSOLE");
		type(console, "token bal");
		assertSaw(bob, "You do not have enough permissions.");
		assertSaw(alice, "You must have something in hand");
		assertSaw(console, "You can only use tokenadmin commands.");
		// Neither refusal wrote slot 1 to shop.yml.
		assertEquals(null, file("shop.yml").get("Slots.1"));
	}
}
