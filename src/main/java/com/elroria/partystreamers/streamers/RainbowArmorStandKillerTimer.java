/*
 * Delayed task that removes a batch of armor stands. For each ArmorStandChunk, it looks up the
 * world by the stored UUID, takes the chunk at the stored location, and removes the first armor
 * stand in that chunk whose UUID matches. Entries with no match are skipped.
 */
package com.elroria.partystreamers.streamers;

import com.elroria.partystreamers.ArmorStandChunk;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.scheduler.BukkitRunnable;

public class RainbowArmorStandKillerTimer extends BukkitRunnable{

	public ArrayList<ArmorStandChunk> armorStandChunks;

	public RainbowArmorStandKillerTimer(ArrayList<ArmorStandChunk> armorStandChunks)
	{
		this.armorStandChunks = armorStandChunks;
	}

	@Override
	public void run() 
	{
		for(ArmorStandChunk ac : armorStandChunks)
		{
			World world = Bukkit.getWorld(ac.worldUUID);
			Chunk chunk = world.getChunkAt(ac.getLocation());

			//remove armor stand from world
			for(Entity entity : chunk.getEntities())
			{
				if(entity.getType() == EntityType.ARMOR_STAND && entity.getUniqueId().equals(ac.armorStandUUID))
				{
					entity.remove();
					break;
				}
			}	
		}
	}
}
