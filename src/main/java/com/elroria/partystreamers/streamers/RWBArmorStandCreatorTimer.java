/*
 * Repeating task that, while a thrown snowball is still alive, spawns one invisible, gravity-free
 * armor stand per run and names it with a single block character whose color is picked by a run
 * counter. Each stand goes to ArmorStandTP, which moves it onto the snowball's position one tick
 * later and then schedules its name to be shown, and to RWBArmorStandKillerTimer, which removes it
 * after despawnTime ticks. Once the snowball is dead, the task cancels itself.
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

public class RWBArmorStandCreatorTimer extends BukkitRunnable{

	public Streamer streamer;
	/**
	 * Counts the stands spawned so far; its remainder modulo 3 picks the color, so runs 0, 1, 2
	 * and 3 give red, white, blue and red again.
	 */
	private int count;
	private int despawnTime;

	public RWBArmorStandCreatorTimer(Streamer streamer, int despawnTime)
	{
		this.streamer = streamer;
		this.despawnTime = despawnTime;
		count = 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void run() 
	{
		//check if snowball has landed
		if(!streamer.snowball.isDead())
		{
			World world = streamer.snowball.getWorld();
			Location loc = streamer.snowball.getLocation();
			// The stand is spawned at height 255 above the snowball. The position it is teleported
			// to is read again from the snowball below, so it is not affected by this change.
			loc.setY(255);

			//initialize armor stand
			ArmorStand armorStand = (ArmorStand)world.spawnEntity(loc, EntityType.ARMOR_STAND);
			armorStand.setVisible(false);
			armorStand.setGravity(false);

			ArrayList<ArmorStand> armorStands = new ArrayList<ArmorStand>();
			armorStands.add(armorStand);

			ArrayList<Location> locations = new ArrayList<Location>();
			locations.add(streamer.snowball.getLocation());

			//teleport armor stand
			ArmorStandTP tp = new ArmorStandTP(armorStands, locations);
			tp.runTaskLater(PartyStreamersMain.plugin, 1);

			//set the custom name, cycling red, white and blue;
			//the name is made visible later by ArmorStandNameDelay
			if(count % 3 == 0)
			{
				armorStand.setCustomName("§l§4\u2588");
			}
			else if(count % 3 == 1)
			{
				armorStand.setCustomName("§l§f\u2588");
			}
			else
			{
				armorStand.setCustomName("§l§1\u2588");
			}
			armorStand.setCustomNameVisible(false);

			// Records the stand's world, location and UUID so that the killer task can find it
			// again after despawnTime.
			ArmorStandChunk armorStandChunk = new ArmorStandChunk(armorStand);

			//kill the armor stand after despawnTime ticks
			RWBArmorStandKillerTimer killTimer = new RWBArmorStandKillerTimer(armorStandChunk);
			killTimer.runTaskLater(PartyStreamersMain.plugin,despawnTime);

			count++;
		}
		else
		{
			this.cancel();
		}

	}
}
