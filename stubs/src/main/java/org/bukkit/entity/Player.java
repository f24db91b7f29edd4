// Stand-in for Bukkit's Player: prints what is done to it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements Entity, CommandSender {
	private final String name;
	private final Location location;
	private final World world = new World();
	private ItemStack itemInHand;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return world;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack itemInHand) {
		this.itemInHand = itemInHand;
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	/**
	 * Only prints, while Bukkit stores the health and throws for a value outside zero to the
	 * maximum.
	 */
	public void setHealth(double health) {
		System.out.println(name + " health " + health);
	}

	public void setFoodLevel(int foodLevel) {
		System.out.println(name + " food level " + foodLevel);
	}
}
