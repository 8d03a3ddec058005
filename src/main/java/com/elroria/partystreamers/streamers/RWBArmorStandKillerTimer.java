/*
 * Delayed task that removes one armor stand recorded in an ArmorStandChunk. It resolves the world
 * from the stored world UUID, takes the chunk at the stored location, and scans that chunk's
 * entities for an armor stand with the matching UUID.
 */
package com.elroria.partystreamers.streamers;

import com.elroria.partystreamers.ArmorStandChunk;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.scheduler.BukkitRunnable;

//RunnableClass used to destroy the armorStand
public class RWBArmorStandKillerTimer extends BukkitRunnable{

	public ArmorStandChunk armorStandChunk;
	
	public RWBArmorStandKillerTimer(ArmorStandChunk armorStandChunk)
	{
		this.armorStandChunk = armorStandChunk;
	}

	@Override
	public void run() 
	{
		World world = Bukkit.getWorld(armorStandChunk.worldUUID);
		Chunk chunk = world.getChunkAt(armorStandChunk.getLocation());
		
		for(Entity entity : chunk.getEntities())
		{
			if(entity.getType() == EntityType.ARMOR_STAND && entity.getUniqueId().equals(armorStandChunk.armorStandUUID))
			{
				entity.remove();
				// UUIDs are unique, so the scan stops after the first match.
				break;
			}
		}
	}
}
