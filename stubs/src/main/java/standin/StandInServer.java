// Stand-in for a Minecraft server: loads plug-in jars, ticks 20 times a second and runs console commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {

	/** Usage: java -jar standin-server.jar plugin.jar... ; then type commands, and stop. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(System.out, new File("plugins"));
		for (String jar : args) server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, StandInServer.class.getClassLoader()));
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) server.console.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			server.console.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (server.running) {
			server.tick(1);
			Thread.sleep(50);
		}
		for (Plugin plugin : server.plugins.values()) server.disablePlugin(plugin);
		System.exit(0);
	}

	private static class Task {
		int id;
		Plugin plugin;
		Runnable runnable;
		long next, period;
	}

	public final StandInWorld world = new StandInWorld();
	private final PrintStream out;
	private final File pluginsFolder;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
	private final List<Task> tasks = new CopyOnWriteArrayList<>();
	private final List<Thread> asyncTasks = new CopyOnWriteArrayList<>();
	private final Queue<String> console = new ConcurrentLinkedQueue<>();
	private volatile boolean running = true;
	private volatile long currentTick;
	private int lastTaskId;

	/** Console output goes to out; each plug-in's data folder is pluginsFolder/name. */
	public StandInServer(PrintStream out, File pluginsFolder){
		this.out = out;
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	/** Reads plugin.yml from the loader, creates the main class, registers its commands and enables it. */
	public Plugin load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		plugins.put(description.getName(), plugin);
		for (String name : description.getCommands().keySet()) commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
		enablePlugin(plugin);
		return plugin;
	}

	/** Runs n ticks at once: queued console commands, then the sync tasks that are due. */
	public void tick(int n){
		for (int i = 0; i < n; i++) {
			currentTick++;
			for (String line; (line = console.poll()) != null;) {
				if (line.trim().equalsIgnoreCase("stop")) running = false;
				else if (!line.isBlank()) dispatchCommand(this, line);
			}
			for (Task t : tasks) {
				if (t.next <= currentTick) {
					t.next += t.period;
					t.runnable.run();
				}
			}
		}
	}

	/** Waits for the asynchronous tasks started so far. */
	public void joinAsyncTasks() throws InterruptedException {
		for (Thread t : asyncTasks) t.join();
	}

	/** Runs a command line, with or without its '/', as the sender; the typed word is the label. */
	public boolean dispatchCommand(CommandSender sender, String line){
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public ConsoleCommandSender getConsoleSender(){ return this; }

	public PluginManager getPluginManager(){ return this; }

	public BukkitScheduler getScheduler(){ return this; }

	public World getWorld(String name){ return "world".equals(name) ? world : null; }

	public List<World> getWorlds(){ return List.of(world); }

	public String getVersion(){ return "StandIn (MC: 1.12.2)"; }

	public int broadcastMessage(String message){
		sendMessage(message);
		List<Entity> players = world.getEntities().stream().filter(e -> e instanceof Player).toList();
		for (Entity p : players) ((Player) p).sendMessage(message);
		return players.size() + 1;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title){
		// Size and owner are ignored here: the inventory only reports its title, whereas Bukkit
		// creates an inventory with that many slots for that holder.
		return () -> title;
	}

	public PluginCommand getPluginCommand(String name){ return commands.get(name.toLowerCase()); }

	// The console: prints what it is sent without colour codes, and has every permission.

	public void sendMessage(String message){ out.println(ChatColor.stripColor(message)); }

	public boolean hasPermission(String name){ return true; }

	// The plug-in manager.

	public void registerEvents(Listener listener, Plugin plugin){
		listeners.put(listener, plugin);
	}

	/** Calls every registered @EventHandler method that takes this event. */
	public void callEvent(Event event){
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			for (Method m : listener.getClass().getMethods()) {
				// Handlers run in listener registration order, ignoring EventPriority and
				// ignoreCancelled. A handler's exception is rethrown here as
				// IllegalStateException, whereas Bukkit logs it and goes on to the next handler.
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	public Plugin getPlugin(String name){ return plugins.get(name); }

	/** Cancels the plug-in's tasks, unregisters its listeners and runs its onDisable. */
	public void disablePlugin(Plugin plugin){
		// There is no check that the plug-in is enabled, so disabling it twice runs onDisable
		// twice; Bukkit skips a plug-in that is already disabled.
		tasks.removeIf(t -> t.plugin == plugin);
		listeners.values().removeIf(p -> p == plugin);
		plugin.onDisable();
	}

	public void enablePlugin(Plugin plugin){ plugin.onEnable(); }

	// The scheduler.

	public synchronized int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period){
		Task t = new Task();
		t.plugin = plugin;
		t.runnable = task;
		t.next = currentTick + Math.max(delay, 1);
		t.period = Math.max(period, 1);
		t.id = ++lastTaskId;
		tasks.add(t);
		return t.id;
	}

	public void runTaskAsynchronously(Plugin plugin, Runnable task){
		Thread thread = new Thread(task);
		asyncTasks.add(thread);
		thread.start();
	}

	public void cancelTask(int taskId){
		tasks.removeIf(t -> t.id == taskId);
	}
}
