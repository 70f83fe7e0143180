/*
 * Bukkit plugin main class that watches server tick rate and removes entities to reduce load. On
 * enable it registers the command executors, starts metrics and an update check, prints a banner,
 * writes the default config, reads the chat prefix, registers itself for events and schedules two
 * sync repeating tasks: a TPSUtil sampler and a periodic entity sweep. The sweep collects entities
 * on the main thread, filters them in an async RemoveCheck, and its callback starts a
 * RemoveCountdown timer. The event handlers cancel drops, some spawns, explosions, targeting and
 * logins whenever the TPS reading falls below fixed thresholds.
 */
package dev.FenveRix.R4nger.AntiLagReloaded;

import dev.FenveRix.R4nger.AntiLagReloaded.commands.AntiLagCmd;
import dev.FenveRix.R4nger.AntiLagReloaded.commands.CPUCmd;
import dev.FenveRix.R4nger.AntiLagReloaded.commands.RAMCmd;
import dev.FenveRix.R4nger.AntiLagReloaded.commands.SystemInfoCmd;
import dev.FenveRix.R4nger.AntiLagReloaded.commands.TPSCmd;
import dev.FenveRix.R4nger.AntiLagReloaded.commands.TrashCmd;
import dev.FenveRix.R4nger.AntiLagReloaded.metrics.MCUpdate;
import dev.FenveRix.R4nger.AntiLagReloaded.metrics.bStats;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.RAMUtil;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.RemoveCheck;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.RemoveCountdown;
import dev.FenveRix.R4nger.AntiLagReloaded.utils.TPSUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiLag extends JavaPlugin implements Listener{

	/**
	 * Default chat prefix; onEnable replaces it with the translated "prefix" value from the
	 * config.
	 */
	public String prefix = "§9[AntiLagReloaded] §r>§b ";

	private static AntiLag instance;
	private TPSUtil tpsUtil;
	private RAMUtil ramUtil;
	
	@Override
	public void onEnable(){
		
		// The anonymous tasks, the optimize callback and the no-permission messages reach the
		// plugin through p, so it must be set before any of them run.
		p = this;
		// Static handle read by instance(), which AntiLagAPI uses; it stays null until the plugin
		// is enabled.
		instance = this;
		PluginDescriptionFile pdfFile = this.getDescription( );
		
		// Each name passed to getCommand must be declared in the plugin descriptor for an executor
		// to be attached.
		commandRegister();	
		new bStats(this);
		
		// An IOException from the update check is swallowed so that enabling carries on.
		try {
			new MCUpdate(this, true);
		} catch (IOException e1) {
			// update check failures are ignored
		}

        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m+--------------------------+"));
        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&lAnti&b&lLag &3&lReloaded"));
        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Version : " + pdfFile.getVersion() + ""));
        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Author : " + pdfFile.getAuthors() + ""));
        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Description : " + pdfFile.getDescription() + ""));
        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8 @ExampleTeam Coding"));
        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m+--------------------------+"));
        console.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f@copyright ExampleStudio 2014-2017"));
             
        
	// Writes the bundled config on first run, so the reads below find the "prefix", "worlds",
	// "countdown" and "countdown_cycle" keys.
	saveDefaultConfig();
 
	prefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("prefix"));
	getServer().getPluginManager().registerEvents(this, this);
	// The sampler runs every tick (period 1) after a 100-tick delay, about five seconds at 20 TPS.
	getServer().getScheduler().scheduleSyncRepeatingTask(this, new TPSUtil(), 100L, 1L);
	// The initial delay and the period are both "countdown_cycle" ticks, e.g. 6000 gives a sweep
	// every five minutes at 20 TPS. Only worlds listed under "worlds" that are loaded are scanned;
	// unknown names are skipped. The callback starts a RemoveCountdown lasting "countdown"
	// seconds, first after 10 ticks and then every 20 ticks.
	getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){ public void run(){List<Entity> ents = new ArrayList<Entity>(); for(String s : getConfig().getStringList("worlds")){World w = Bukkit.getWorld(s); if(w != null) ents.addAll(w.getEntities()); } Bukkit.getServer().getScheduler().runTaskAsynchronously(p, new RemoveCheck(ents, new RemoveCheck.Callback(){ public void callback(Collection<Entity> ents){ new RemoveCountdown(p, getConfig().getInt("countdown"), ents).runTaskTimer(p, 10L, 20L); } }, false)); } }, getConfig().getInt("countdown_cycle"),getConfig().getInt("countdown_cycle") );

	}
	private void commandRegister(){
		
        getCommand("ram").setExecutor(new RAMCmd(this));
        getCommand("altps").setExecutor(new TPSCmd(this));
        getCommand("antilag").setExecutor(new AntiLagCmd(this));
        getCommand("trash").setExecutor(new TrashCmd(this));
                getCommand("cpuscore").setExecutor(new CPUCmd(this));
                getCommand("systeminfo").setExecutor(new SystemInfoCmd(this));
		
	}

	final ConsoleCommandSender console = Bukkit.getConsoleSender();

    /**
     * For "optimize" it scans every loaded world, not only the configured ones, and the callback
     * removes each entity RemoveCheck passes back. Every path returns true, so Bukkit never prints
     * usage text.
     */
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args){

      if (cmd.getName().equalsIgnoreCase("optimize")) {
          if (sender.hasPermission("antilag.optimize")) {
              {
              sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + this.getConfig().getString("optimize-message")));  
                  final List<Entity> ents = new ArrayList<Entity>();
                  for (World w : Bukkit.getServer().getWorlds()) {
                      ents.addAll(w.getEntities());
                  }
                  Bukkit.getServer().getScheduler().runTaskAsynchronously(p, new RemoveCheck(ents, new RemoveCheck.Callback() {
                      @Override
                      public void callback(Collection<Entity> ents) {
                          for (Entity e : ents) {
                              e.remove();
                          }
                      }
                  }, true));
                  return true;
              }
          } else {
              sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.p.getConfig().getString("prefix")+this.p.getConfig().getString("No-Perm")));
              return true;
          }
      }
      
      return true;
      
    }
    
    private AntiLag p;

	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e){		
		// The TPS thresholds form a ladder: targeting below 15, throttled spawns below 14,
		// explosions below 13, drops below 10, logins below 7. At 12 TPS, targeting, those spawns
		// and explosions are blocked, while drops and logins still go through.
		if(tpsUtil.getTPS() < 10.0D) e.setCancelled(true);		
	}

	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent e){
		
		// Only these five spawn reasons are throttled by TPS. An ender crystal spawned for any
		// other reason is cancelled at any TPS unless chunk generation created it. All other
		// spawns pass.
		if(e.getSpawnReason().equals(SpawnReason.NATURAL) || e.getSpawnReason().equals(SpawnReason.SPAWNER) || e.getSpawnReason().equals(SpawnReason.REINFORCEMENTS)  || e.getSpawnReason().equals(SpawnReason.VILLAGE_INVASION) || e.getSpawnReason().equals(SpawnReason.SLIME_SPLIT) ){
			if(tpsUtil.getTPS() < 14.0D) e.setCancelled(true);
		}
		else if(e.getEntityType().equals(EntityType.ENDER_CRYSTAL))
			if(!e.getSpawnReason().equals(SpawnReason.CHUNK_GEN)) e.setCancelled(true);
	
	}
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e){
		if(tpsUtil.getTPS() < 13.0D) e.setCancelled(true);	
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e){
		// Refuses the login with the KICK_FULL result and a retry message, without kicking players
		// who are already online.
		if(tpsUtil.getTPS() < 7.0D) e.disallow(PlayerLoginEvent.Result.KICK_FULL, "Please try again later ... #LagProblems");		
	}
	
	@EventHandler 
	public void onEntityTarget(EntityTargetEvent e){
		if(tpsUtil.getTPS() < 15.0D) e.setCancelled(true);	
	}
	
	public static Plugin getInstance(){
		return null;
	}
	
	public TPSUtil getTPSUtil(){
		return tpsUtil;
	}
	
	public RAMUtil getRAMUtil(){
		return ramUtil;
	}
	
	public static AntiLag instance(){
		return instance;
	}
	
	/**
	 * A null sender, as passed by AntiLagAPI, reloads without a permission check or a reply.
	 * Otherwise the sender needs "AntiLag.reload". The reload disables and re-enables the plugin
	 * registered as "AntiLagReloaded", so onEnable runs again and reads the config anew.
	 */
	public void onReload(CommandSender sender){

		if(sender == null){
			Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("AntiLagReloaded"));
			Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("AntiLagReloaded"));
            return;
		}
		
		if(sender.hasPermission("AntiLag.reload")){	
			Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("AntiLagReloaded"));
			Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("AntiLagReloaded"));
		    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9&lAnti&b&lLag&3&lReloaded &ehas reloaded succesfully ."));		
		}
		else sender.sendMessage(ChatColor.translateAlternateColorCodes('&',this.p.getConfig().getString("prefix")+this.p.getConfig().getString("No-Perm")));
	}

}
