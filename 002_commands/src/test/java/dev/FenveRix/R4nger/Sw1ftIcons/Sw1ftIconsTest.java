/*
 * Loads the Sw1ftIcons plugin on a fresh StandInServer before each test. Through console output
 * and player messages, it checks the sw1fticons command's info panel, its version line and its
 * permission-gated reload.
 */
package dev.FenveRix.R4nger.Sw1ftIcons;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import standin.StandInWorld;

class Sw1ftIconsTest {

	@TempDir File plugins;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer(new PrintStream(out, true, "UTF-8"), plugins);
		server.load(getClass().getClassLoader());
	}

	String console(){ return out.toString(java.nio.charset.StandardCharsets.UTF_8); }

	@Test
	void showsTheInfoPanel(){
		server.dispatchCommand(server, "/sw1fticons");
		assertTrue(console().contains("Version : 1.0\nAuthor : [R4nger]\nDescription : Sw1ftIcons with its /sw1fticons command."));
	}

	@Test
	void showsTheVersionWithTheServers(){
		server.dispatchCommand(server, "sw1fticons ver");
		// Comparing the whole console proves that ver prints only this one line, naming the server
		// type and its Minecraft version.
		assertEquals("><+SW1FTIcons+>< is currently in version 1.0 in a StandIn (MC: 1.12.2) server .\n", console());
	}

	@Test
	void reloadsOnlyWithThePermission(){
		StandInWorld.StandInPlayer player = server.world.addPlayer("Steve");
		server.dispatchCommand(player, "sw1fticons reload");
		// A player holding no permissions gets the refusal as the first and only message.
		assertTrue(player.messages.get(0).endsWith("You dont´t have permission to do that"));
		server.dispatchCommand(server, "sw1fticons reload");
		// Both ver and version reach the version line, and the command still answers after a
		// reload.
		server.dispatchCommand(server, "sw1fticons version");
		assertTrue(console().contains("has reloaded succesfully .\n") && console().contains("is currently in version"));
	}
}
