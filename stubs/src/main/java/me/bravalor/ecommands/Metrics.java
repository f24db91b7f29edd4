// Stand-in for the MCStats Metrics client: sends nothing.
package me.bravalor.ecommands;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	public void start() {
	}
}
