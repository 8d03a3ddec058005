/*
 * Repeating task that, while a thrown snowball is alive, spawns six invisible, gravity-free armor
 * stands per run, each named with three block characters in its own color. Their targets are
 * stacked 0.3 blocks apart above the snowball's position. The batch goes to ArmorStandTP, which
 * moves it into place one tick later, and to RainbowArmorStandKillerTimer, which removes it after
 * despawnTime ticks. Once the snowball is dead, the task cancels itself.
 */
package com.elroria.partystreamers.streamers;

import com.elroria.partystreamers.ArmorStandChunk;
import com.elroria.partystreamers.PartyStreamersMain;
import com.elroria.partystreamers.Streamer;
import com.elroria.partystreamers.util.ArmorStandTP;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.scheduler.BukkitRunnable;

public class RainbowArmorStandCreatorTimer extends BukkitRunnable{

	public Streamer streamer;
	private int despawnTime;
	/**
	 * These lists hold only the current run's batch. initArmorStand fills them in step, so index i
	 * in each list refers to the same stand, and they are emptied at the end of every run.
	 */
	private ArrayList<ArmorStand> armorStands;
	private ArrayList<Location> locations;
	private ArrayList<ArmorStandChunk> armorStandChunks;

	public RainbowArmorStandCreatorTimer(Streamer streamer, int despawnTime)
	{
		this.streamer = streamer;
		this.despawnTime = despawnTime;
		armorStands = new ArrayList<ArmorStand>();
		locations = new ArrayList<Location>();
		armorStandChunks = new ArrayList<ArmorStandChunk>();
	}

	@Override
	public void run() 
	{
		//check if snowball has landed
		if(!streamer.snowball.isDead())
		{
			World world = streamer.snowball.getWorld();
			Location loc = streamer.snowball.getLocation();
			loc.setY(255);

			//initialize armor stands and set name and custom name visibility
			initArmorStand(world, loc, 0.0,"§5");
			initArmorStand(world, loc, 0.3,"§1");
			initArmorStand(world, loc, 0.6,"§3");
			initArmorStand(world, loc, 0.9,"§2");
			initArmorStand(world, loc, 1.2,"§6");
			initArmorStand(world, loc, 1.5,"§4");

			//kill armor stands
			RainbowArmorStandKillerTimer killTimer = new RainbowArmorStandKillerTimer(new ArrayList<ArmorStandChunk>(armorStandChunks));
			killTimer.runTaskLater(PartyStreamersMain.plugin, despawnTime);

			//teleport armor stands
			ArmorStandTP tp = new ArmorStandTP(new ArrayList<ArmorStand>(armorStands), new ArrayList<Location>(locations));
			tp.runTaskLater(PartyStreamersMain.plugin, 1);

			//Clear lists so they can be reused
			armorStands.clear();
			locations.clear();
			armorStandChunks.clear();
		}
		else
		{
			this.cancel();
		}
	}

	/**
	 * The target y is the snowball's y plus yOffset, so the fourth stand, with offset 0.9, ends up
	 * 0.9 above the snowball.
	 */
	private ArmorStand initArmorStand(World world, Location spawnLocation, double yOffset, String color)
	{
		//initialize armor stands and set name and custom name visibility
		ArmorStand armorStand = (ArmorStand)world.spawnEntity(spawnLocation, EntityType.ARMOR_STAND);
		armorStand.setVisible(false);
		armorStand.setGravity(false);
		armorStand.setCustomName(color+"\u2588\u2588\u2588");
		armorStand.setCustomNameVisible(false);

		Location l = streamer.snowball.getLocation();
		locations.add(new Location(l.getWorld(), l.getX(), l.getY()+yOffset, l.getZ()));	
		armorStands.add(armorStand);

		armorStandChunks.add(new ArmorStandChunk(armorStand));	

		return armorStand;
	}
}
