/*
 * Toggles per-player states through chat commands and enforces them in event listeners, so players
 * can be healed, fed, muted, frozen or given lightning strikes. The three name sets are the only
 * state shared between onCommand and the handlers. Each set holds lowercased player names, and
 * every lookup lowercases the name first, so differences in case still match. onEnable must
 * register this object as a listener; otherwise the sets change but no handler ever reads them.
 */
package me.bravalor.ecommands;

import java.io.IOException;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Lowercased names of players whose right-clicks with a sword summon lightning; only the
     * sender can toggle their own entry.
     */
    private HashSet<String> thor = new HashSet<String>();
    /**
     * Lowercased names whose chat is cancelled; any name may be added, whether that player is
     * online or not.
     */
    private HashSet<String> mute = new HashSet<String>();
    private HashSet<String> freeze = new HashSet<String>();

    @Override
    public void onEnable() {
        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
        }
        // Registers the handlers below; without this the mute, freeze and lightning flags have no
        // effect.
        this.getServer().getPluginManager().registerEvents(this, this);
        System.out.println("Plugin Enabled");
        // Blocks on a network fetch while enabling; a failed fetch prints no version line because
        // isUpdateAvailable then returns false.
        if (UpdateChecker.isUpdateAvailable(this.getDescription().getVersion())) {
            System.out.println("New version available: " + UpdateChecker.getLatestVersion());
        }
    }
    
    @Override
    public void onDisable() {
        System.out.println("Plugin Disabled");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

      // Stays null for the console and other non-player senders, and only the ThorMe branch checks
      // it.
      Player player = null;

      if(sender instanceof Player) {

            player = (Player) sender;

      }
      if(cmd.getName().equalsIgnoreCase("ecommands")) {

            sender.sendMessage(ChatColor.RED + "Welcome To The ECommands Plugin Thanks For Downloading!");

      } else if(cmd.getName().equalsIgnoreCase("HealMe")) {

            // Any other argument count sends no reply, and the method still returns true.
            if (args.length ==1){

                Player user = getServer().getPlayer(args[0]);
                
                if (user ==null){

                  sender.sendMessage(ChatColor.RED + args[0] + "is invaild or offline!");

                  }else{
                	  
                  // Sets health to 20, which is full health for a player with the default maximum.
                  user.setHealth(20);

                  sender.sendMessage(ChatColor.GREEN + "Healed player");

                  }
                }
                
            } else if(cmd.getName().equalsIgnoreCase("FeedMe")) {
            	
            	if(args.length ==1){
            		
            		Player user = getServer().getPlayer(args[0]);
            		
            		if (user ==null){

                        sender.sendMessage(ChatColor.RED + args[0] + "is invaild or offline!");

                        }else{

                        user.setFoodLevel(20);

                        sender.sendMessage(ChatColor.GREEN + "Fed The Player");

                        }
                      }
                    
                } else if(cmd.getName().equalsIgnoreCase("ThorMe")) {
                	
                	if (player !=null) {
                		
                		// Toggles membership, so a second ThorMe by the same player removes the
                		// name and turns lightning off.
                		String name = player.getName().toLowerCase();
						
                		if (thor.contains(name)) {
                			
                			thor.remove(name);
                			
							player.sendMessage(ChatColor.RED + "Disabled Thor");
							
						} else {

							thor.add(name);
							
							player.sendMessage(ChatColor.GREEN + "Enabled Thor");
						}
                		
					} else {
						
						sender.sendMessage(ChatColor.RED + "This command is only for player");
					}
                	
                } else if(cmd.getName().equalsIgnoreCase("muteme")) {

					if (args.length == 1) {
						
						// The name is lowercased on add, remove and test, so "Steve" and "steve"
						// refer to the same entry, and onAsyncPlayerChat lowercases the chatter's
						// name to match it.
						if (mute.contains(args[0].toLowerCase())) {
							
							mute.remove(args[0].toLowerCase());
							
							sender.sendMessage(ChatColor.GREEN + "Unmuted " + args[0]);
							
						} else {
							
							mute.add(args[0].toLowerCase());
							
							sender.sendMessage(ChatColor.GREEN + "Muted " + args[0]);
						}
						
					} else {
						// Reached for zero arguments or for two or more.
						sender.sendMessage(ChatColor.RED + "You can't mute yourself");
					}
                	
                } else if(cmd.getName().equalsIgnoreCase("freezeme")) {
                	
                	if (args.length == 1) {
                		
						if (freeze.contains(args[0].toLowerCase())) {
							
							freeze.remove(args[0].toLowerCase());
							
							sender.sendMessage(ChatColor.GREEN + "Unfreezed " + args[0]);
							
						} else {

							freeze.add(args[0].toLowerCase());
							
							sender.sendMessage(ChatColor.GREEN + "Freezed " + args[0]);
						}
					} else {

						sender.sendMessage(ChatColor.RED + "You can't freeze yourself");
					}
                }
        
        



        // Returning true for every command means Bukkit never shows the usage text from the plugin
        // description.
        return true;


    }
    
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {

		Player p = e.getPlayer();
		String name = p.getName().toLowerCase();
		
		// Only block right-clicks pass, so getClickedBlock is non-null here, and clicks in the air
		// never strike.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {

			if (thor.contains(name)) {
				
				if (isSword(p.getItemInHand())) {
				
					p.getWorld().strikeLightning(e.getClickedBlock().getLocation());
				}
			}
		}
	}

	@EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
		// Skips interactions that an earlier listener already cancelled.
		if (e.isCancelled())
			return;
			
		Player p = e.getPlayer();
		String name = p.getName().toLowerCase();
		Entity entity = e.getRightClicked();
		
		if (thor.contains(name)) {
			
			if (isSword(p.getItemInHand())) {
			
				p.getWorld().strikeLightning(entity.getLocation());
			}
		}
	}
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		
		String name = e.getPlayer().getName().toLowerCase();
			
		if (freeze.contains(name)) {
		
			// Cancelling the move keeps a frozen player at their previous position.
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent e) {
			
		String name = e.getPlayer().getName().toLowerCase();
		
		if (mute.contains(name)) {
			
			// A cancelled message is not broadcast, so a muted player's chat is dropped without
			// notice.
			e.setCancelled(true);
		}
	}
	
	public boolean isSword(ItemStack itemStack) {
		
		// A null stack counts as no sword.
		if (itemStack == null) {
			return false;
		}
		
		// Matches on the numeric item type id, so every other id, including other tools, returns
		// false.
		switch (itemStack.getTypeId()) {
		
			case 267: return true;//Iron Sword
			case 268: return true;//Wooden Sword
			case 272: return true;//Stone Sword
			case 276: return true;//Diamond Sword
			case 283: return true;//Golden Sword
			default: return false;
		}
	}
}
