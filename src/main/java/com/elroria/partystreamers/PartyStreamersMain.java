/*
 * Plugin entry point: on enable it stores itself and its logger in static fields, creates the two
 * per-player thrower tables, loads the despawn and cooldown settings from config and registers the
 * /ps command handler and the snowball launch listener. Other classes read these static fields
 * directly, so they are only set once onEnable has run.
 */
package com.elroria.partystreamers;

import com.elroria.partystreamers.events.OnCommandEvent;
import com.elroria.partystreamers.events.SnowBallThrowEvent;

import java.util.Hashtable;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class PartyStreamersMain extends JavaPlugin
{
	public static Plugin plugin;
	public static Logger logger;
	public static Hashtable<UUID, Player> rwbThrowers;
	public static Hashtable<UUID, Player> rainbowThrowers;
	public static int rwbDespawnTime;
	public static int rwbCooldown;
	public static int rainbowDespawnTime;
	public static int rainbowCooldown;
	
	public void onEnable()
	{
		plugin = this;
		logger = plugin.getLogger();
		rwbThrowers = new Hashtable<UUID, Player>();
		rainbowThrowers = new Hashtable<UUID, Player>();
		
		// Writes the bundled config.yml to the data folder only when none exists there, so
		// getConfig below reads the saved file.
		saveDefaultConfig();
		
		try
		{
			FileConfiguration config = plugin.getConfig();
			rwbDespawnTime = config.getInt("redwhiteblue-despawn-time");
			rwbCooldown = config.getInt("redwhiteblue-cooldown");
			rainbowDespawnTime = config.getInt("rainbow-despawn-time");
			rainbowCooldown = config.getInt("rainbow-cooldown");
		}
		catch(Exception e)
		{
			// These fallback values are used only when reading the config throws; each setting is
			// then reset, not just the bad one.
			rwbDespawnTime = 60;
			rwbCooldown = 0;
			rainbowDespawnTime = 100;
			rainbowCooldown = 100;
			logger.info("Invalid config settings. Using default values.");
		}
		
		getCommand("ps").setExecutor(new OnCommandEvent());
		this.getServer().getPluginManager().registerEvents(new SnowBallThrowEvent(), this);
	}

	public void onDisable() 
	{
		
	}
}
