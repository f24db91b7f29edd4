/*
 * Runs the plug-in end to end through the stub server: each test feeds console lines to standard
 * input, captures standard output and compares it with an expected transcript framed by the enable
 * and disable messages. A line starting with a slash is a console command, and one starting with a
 * name acts as that player, who is created on first use.
 */
package me.bravalor.ecommands;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.bukkit.Server;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class MainTest {
	/**
	 * Only System.out is restored afterwards; System.in stays replaced until the next call sets it
	 * again.
	 */
	private static void check(String expected, String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			Server.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The section sign of colour codes becomes & so that expectations can be written like
		// &cWelcome.
		assertEquals("Plugin Enabled\n" + expected + "Plugin Disabled\n", bytes.toString("UTF-8").replace('\u00A7', '&'));
	}

	@Test
	public void ecommands() throws Exception {
		String welcome = "&cWelcome To The ECommands Plugin Thanks For Downloading!\n";
		check(welcome + "Alice: " + welcome, "/ecommands\nAlice /ECommands");
	}

	@Test
	public void healMeAndFeedMe() throws Exception {
		check("Alice health 20.0\nAlice: &aHealed player\n&cBobis invaild or offline!\n"
				+ "Alice food level 20\n&aFed The Player\nAlice: &cBobis invaild or offline!\n",
				"Alice /healme alice\n/healme Bob\n/feedme ALICE\nAlice /feedme Bob");
	}

	@Test
	public void thorMe() throws Exception {
		// Alice's clicked block sits at 0,64,1 and Bob, the second player, stands at 1,64,0; item
		// 1 strikes nothing, and neither does any click once Thor is disabled.
		check("Alice: &aEnabled Thor\nBob moved\nLightning struck at 0.0,64.0,1.0\nLightning struck at 1.0,64.0,0.0\n"
				+ "Alice: &cDisabled Thor\n&cThis command is only for player\n",
				"Alice /thorme\nBob move\nAlice click 276\nAlice click 267 Bob\nAlice click 1\nAlice /thorme\nAlice click 276\n/thorme");
	}

	@Test
	public void muteMe() throws Exception {
		check("<Alice> hi\n&aMuted alice\nAlice's chat was cancelled\nBob: &aUnmuted Alice\n<Alice> hi there\n&cYou can't mute yourself\n",
				"Alice chat hi\n/muteme alice\nAlice chat hi\nBob /muteme Alice\nAlice chat hi there\n/muteme");
	}

	@Test
	public void freezeMe() throws Exception {
		check("Alice moved\n&aFreezed alice\nAlice's move was cancelled\nBob: &aUnfreezed Alice\nAlice moved\n&cYou can't freeze yourself\n",
				"Alice move\n/freezeme alice\nAlice move\nBob /freezeme Alice\nAlice move\n/freezeme");
	}

	@Test
	public void updateCheck() throws Exception {
		// A one-element array lets the handler lambda see the later change to 1.0.
		String[] answer = {"9.9"};
		HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		site.createContext("/2.txt", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(answer[0].getBytes());
			exchange.close();
		});
		site.start();
		// Proxying plain HTTP through the local server sends the plug-in's version lookup there.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
		check("New version available: 9.9\n", "");
		answer[0] = "1.0";
		check("", "");
		// Once the server is stopped, the lookup fails and must print nothing.
		site.stop(0);
		check("", "");
	}
}
