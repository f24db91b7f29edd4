// Stand-in Bukkit server: loads the plug-in that plugin.yml names and runs a console on standard input.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> players = new ArrayList<>();
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Matches only a whole name, ignoring case, while Bukkit also falls back to an online player
	 * whose name starts with the text.
	 */
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		server.plugin.init(server, description);
		server.plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			try {
				if (!words[0].isEmpty()) {
					server.run(words);
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		server.plugin.onDisable();
	}

	private void run(String[] words) throws ReflectiveOperationException {
		if (words[0].startsWith("/")) {
			command(System.out::println, words, 0);
			return;
		}
		Player player = getPlayer(words[0]);
		if (player == null) {
			players.add(player = new Player(words[0], new Location(players.size(), 64, 0)));
		}
		String name = player.getName();
		if (words[1].startsWith("/")) {
			command(player, words, 1);
		} else if (words[1].equals("chat")) {
			String text = String.join(" ", Arrays.copyOfRange(words, 2, words.length));
			System.out.println(cancelled(new AsyncPlayerChatEvent(player)) ? name + "'s chat was cancelled" : "<" + name + "> " + text);
		} else if (words[1].equals("move")) {
			System.out.println(cancelled(new PlayerMoveEvent(player)) ? name + "'s move was cancelled" : name + " moved");
		} else if (words[1].equals("click")) {
			player.setItemInHand(new ItemStack(Integer.parseInt(words[2])));
			if (words.length == 3) {
				Block beside = new Block(new Location(players.indexOf(player), 64, 1));
				pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, beside));
			} else {
				pluginManager.callEvent(new PlayerInteractEntityEvent(player, getPlayer(words[3])));
			}
		}
	}

	private boolean cancelled(PlayerEvent event) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		for (String name : plugin.getDescription().getCommands().keySet()) {
			if (name.equalsIgnoreCase(label)) {
				// The boolean result is ignored, while Bukkit sends the command's usage message
				// when onCommand returns false.
				plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, at + 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command");
	}
}
