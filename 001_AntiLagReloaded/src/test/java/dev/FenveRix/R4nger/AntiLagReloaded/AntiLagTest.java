/*
 * Before each test it starts a fresh StandInServer with the AntiLag plugin loaded, writes all
 * console output to a UTF-8 buffer, and keeps the plugin's data folder in a temporary directory.
 * The tests drive the plugin through commands, server.tick, spawned entities and fired events.
 * They then check the console text, the players' messages and the entities left in the world.
 * banners counts the startup panels in the output, which shows how often the plugin started or
 * reloaded.
 */
package dev.FenveRix.R4nger.AntiLagReloaded;

import static org.junit.jupiter.api.Assertions.*;

import dev.FenveRix.R4nger.AntiLagReloaded.AntiLagAPI.AntiLagAPI;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.RAMUtil;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.TPSUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Event;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import standin.StandInWorld;

class AntiLagTest {

	@TempDir File plugins;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;
	StandInWorld world;
	AntiLag plugin;

	@BeforeEach
	void start() throws Exception {
		server = new StandInServer(new PrintStream(out, true, "UTF-8"), plugins);
		world = server.world;
		plugin = (AntiLag) server.load(getClass().getClassLoader());
	}

	String console(){ return out.toString(java.nio.charset.StandardCharsets.UTF_8); }

	/**
	 * Splitting on the panel text yields one more piece than there are panels: one start gives 2
	 * pieces, so 1.
	 */
	int banners(){ return console().split("Version : 1.0\nAuthor").length - 1; }

	/**
	 * Spawns n entities at (x, 64, x) and returns the last one, or null when n is 0. All of them
	 * share one spot.
	 */
	Entity spawn(int n, EntityType type, double x){
		Entity e = null;
		for (int i = 0; i < n; i++) e = world.spawnEntity(new Location(world, x, 64, x), type);
		return e;
	}

	@Test
	void startPrintsTheBannerAndWritesTheConfig(){
		assertTrue(console().contains("Version : 1.0\nAuthor : [R4nger]\nDescription : Cancels load-heavy events"));
		assertTrue(new File(plugins, "AntiLagReloaded/config.yml").isFile());
	}

	@Test
	void ramListsTheMemory(){
		server.dispatchCommand(server, "/ram");
		assertTrue(console().matches("(?s).*Memory being used: \\d+\nFree Memory: \\d+\nTotal Memory: \\d+\n>>>>>>>   \\d+/\\d+   <<<<<<<.*"));
	}

	@Test
	void altpsShowsTheTicksPerSecond(){
		// 201 ticks are more than getTPS's default window of 100, so it stops returning the fixed
		// 20 and measures instead.
		server.tick(201);
		server.dispatchCommand(server, "altps");
		assertTrue(console().contains("TicksPerSecond (accurate) : "));
		// The regex keeps only the text after the last ": ". The value exceeds 20 only if
		// server.tick ran its ticks faster than 20 per second of wall time.
		assertTrue(Double.parseDouble(console().replaceAll("(?s).*: ", "").trim()) > 20);
	}

	@Test
	void everyCommandRefusesAPlayerWithoutItsPermission(){
		StandInWorld.StandInPlayer player = world.addPlayer("Steve");
		String[] commands = { "ram", "altps", "optimize", "trash", "cpuscore", "systeminfo", "antilag reload" };
		for (String command : commands) server.dispatchCommand(player, command);
		// Each command, the reload sub-command included, must answer with the red no-permission
		// line exactly once.
		assertEquals(commands.length, player.messages.stream().filter(m -> m.endsWith("§cYou do not have permission to do that.")).count());
		// Still one panel, because the refused reload did not restart the plugin.
		assertEquals(1, banners());
	}

	@Test
	void optimizeRemovesItemsAndThinsCrowdedChunks() throws Exception {
		world.addPlayer("Steve");
		// 40 zombies on one spot form a crowded chunk. The armor stand, the items and the mixed
		// group stand apart at x 40, 100 and 200.
		spawn(40, EntityType.ZOMBIE, 1);
		spawn(1, EntityType.ARMOR_STAND, 40);
		spawn(3, EntityType.DROPPED_ITEM, 100);
		for (EntityType t : List.of(EntityType.PRIMED_TNT, EntityType.SNOWBALL, EntityType.EXPERIENCE_ORB, EntityType.CREEPER, EntityType.MINECART)) spawn(1, t, 200);
		server.dispatchCommand(server, "optimize");
		// optimize does its work on an async task, so the test waits for it before reading the
		// world.
		server.joinAsyncTasks();
		assertTrue(console().contains("Optimizing the server ..."));
		List<EntityType> left = world.getEntities().stream().map(Entity::getType).toList();
		assertFalse(left.contains(EntityType.DROPPED_ITEM));
		// Players, armor stands and minecarts must survive, and the four types listed next must
		// all be gone.
		assertTrue(left.contains(EntityType.PLAYER) && left.contains(EntityType.ARMOR_STAND) && left.contains(EntityType.MINECART));
		assertEquals(List.of(), left.stream().filter(List.of(EntityType.PRIMED_TNT, EntityType.SNOWBALL, EntityType.EXPERIENCE_ORB, EntityType.CREEPER)::contains).toList());
		long zombies = left.stream().filter(EntityType.ZOMBIE::equals).count();
		// Some of the crowded zombies must be removed, but not all of them.
		assertTrue(zombies > 0 && zombies < 40, zombies + " zombies left");
	}

	/** Also checks, at any TPS, that other spawn reasons pass and an ender crystal spawns only by chunk generation. */
	boolean[] callEvents(){
		Entity zombie = spawn(1, EntityType.ZOMBIE, 0), crystal = spawn(1, EntityType.ENDER_CRYSTAL, 0);
		EntityTargetEvent target = new EntityTargetEvent();
		CreatureSpawnEvent spawn = new CreatureSpawnEvent(zombie, SpawnReason.NATURAL);
		EntityExplodeEvent explode = new EntityExplodeEvent();
		PlayerDropItemEvent drop = new PlayerDropItemEvent();
		PlayerLoginEvent login = new PlayerLoginEvent();
		CreatureSpawnEvent custom = new CreatureSpawnEvent(zombie, SpawnReason.CUSTOM);
		CreatureSpawnEvent crystalCustom = new CreatureSpawnEvent(crystal, SpawnReason.CUSTOM);
		CreatureSpawnEvent crystalChunkGen = new CreatureSpawnEvent(crystal, SpawnReason.CHUNK_GEN);
		for (Event e : List.of(target, spawn, explode, drop, login, custom, crystalCustom, crystalChunkGen)) server.callEvent(e);
		assertTrue(!custom.isCancelled() && crystalCustom.isCancelled() && !crystalChunkGen.isCancelled());
		// The order is target, natural spawn, explosion, item drop, then a login refused as full.
		// It matches the thresholds in the lag test.
		return new boolean[] { target.isCancelled(), spawn.isCancelled(), explode.isCancelled(), drop.isCancelled(), login.getResult() == PlayerLoginEvent.Result.KICK_FULL };
	}

	@Test
	void lagProtectionCancelsEachEventBelowItsThreshold() throws Exception {
		// Each event is blocked when TPS falls below its limit, in callEvents's order.
		double[] thresholds = { 15, 14, 13, 10, 7 };
		int[] below = new int[5], above = new int[5];
		server.tick(201);
		// No ticks are added after these 201, so the start of the window stays fixed and TPS = 100
		// / seconds since then keeps falling. It is 10 after 10 s and drops under 6 after about
		// 16.7 s, which ends the loop.
		while (TPSUtil.getTPS() > 6) {
			double before = TPSUtil.getTPS();
			boolean[] cancelled = callEvents();
			double after = TPSUtil.getTPS();
			for (int i = 0; i < 5; i++) {
				// TPS only falls inside the loop, so the value the listener saw lies between
				// before and after. Each check applies only when that bracket lies wholly on one
				// side of the threshold.
				if (before < thresholds[i]) assertTrue(cancelled[i], "cancelled below " + thresholds[i]);
				if (after >= thresholds[i]) assertFalse(cancelled[i], "allowed above " + thresholds[i]);
				below[i] += before < thresholds[i] ? 1 : 0;
				above[i] += after >= thresholds[i] ? 1 : 0;
			}
			Thread.sleep(100);
		}
		// Each event must have been seen both blocked and allowed at least once, proving that the
		// loop crossed every threshold.
		for (int i = 0; i < 5; i++) assertTrue(below[i] > 0 && above[i] > 0);
	}

	@Test
	void cleanUpCountsDownThenRemovesTheCollectedEntities() throws Exception {
		StandInWorld.StandInPlayer player = world.addPlayer("Steve");
		spawn(3, EntityType.DROPPED_ITEM, 100);
		// 6000 ticks, five minutes at 20 per second, start the periodic clean-up. Its collecting
		// runs async, so the test joins it before ticking on.
		server.tick(6000);
		server.joinAsyncTasks();
		// 10 ticks plus four seconds of 20 ticks carry the countdown from 5 to 1, giving five
		// messages. Removal waits one more second.
		server.tick(10 + 4 * 20);
		assertEquals(5, player.messages.size());
		assertTrue(player.messages.get(0).endsWith("Entities are removed in 5 seconds."));
		assertTrue(player.messages.get(4).endsWith("Entities are removed in 1 seconds."));
		// The player and the three items are still present before removal.
		assertEquals(4, world.getEntities().size());
		server.tick(20);
		assertTrue(player.messages.get(5).endsWith("Entities have been removed."));
		assertEquals(List.of(player), world.getEntities());
	}

	@Test
	void apiReadsTheRunningPluginAndReloadsItOnce(){
		server.tick(201);
		assertSame(plugin, AntiLagAPI.getAntiLag());
		// This holds only if the 201 ticks ran faster than 20 per second of wall time.
		assertTrue(AntiLagAPI.getTicksPerSecond() > 20);
		assertEquals(RAMUtil.getMaxMemory(), AntiLagAPI.getMaxMemory());
		assertTrue(AntiLagAPI.getUsedMemory() + AntiLagAPI.getFreeMemory() <= AntiLagAPI.getMaxMemory());
		assertEquals("1.0", AntiLagAPI.getVersion());
		AntiLagAPI.reloadAntiLag();
		// The API reload printed a second panel.
		assertEquals(2, banners());
	}

	@Test
	void antilagShowsItsInfoAndReloads(){
		server.dispatchCommand(server, "antilag");
		assertTrue(console().contains("--------------------------\nAntiLagReloaded\nVersion : 1.0\nAuthor : [R4nger]"));
		server.dispatchCommand(server, "antilag reload");
		// Three matches: the startup panel, the info panel just shown (which has the same text)
		// and the panel from the reload.
		assertEquals(3, banners());
		assertTrue(console().endsWith("AntiLagReloaded has reloaded succesfully .\n"));
	}

	@Test
	void trashOpensAnEmptyInventoryForPlayersOnly(){
		StandInWorld.StandInPlayer player = world.addPlayer("Steve", "antilag.trash");
		server.dispatchCommand(player, "trash");
		// The title keeps its translated colour code, so it starts with §8.
		assertEquals("§8Trash Can", player.openInventory.getTitle());
		server.dispatchCommand(server, "trash");
		assertTrue(console().contains("Only players can use this command."));
	}

	@Test
	void cpuscoreSendsTheScoreFromAnotherThread() throws Exception {
		server.dispatchCommand(server, "cpuscore");
		server.joinAsyncTasks();
		// The async task sends the score, so joining it first makes sure the score is the final
		// output line. It must be a positive integer.
		assertTrue(console().matches("(?s).*CPU score \\(single threaded\\) : [1-9]\\d*\n"));
	}

	@Test
	void systeminfoListsTheSystem(){
		server.dispatchCommand(server, "systeminfo");
		// The Server line is filled from the StandInServer version string.
		assertTrue(console().contains("Processors : " + Runtime.getRuntime().availableProcessors() + "\nMax memory : " + RAMUtil.getMaxMemory() + " MB\nServer : StandIn"));
	}
}
