// Stand-in for Bukkit's World: prints where lightning strikes.
package org.bukkit;

public class World {
	public void strikeLightning(Location location) {
		System.out.println("Lightning struck at " + location);
	}
}
