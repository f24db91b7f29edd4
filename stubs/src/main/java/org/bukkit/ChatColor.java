// Stand-in for Bukkit's ChatColor: its text is the colour code.
package org.bukkit;

public enum ChatColor {
	RED, GREEN;

	@Override
	public String toString() {
		return this == RED ? "\u00A7c" : "\u00A7a";
	}
}
