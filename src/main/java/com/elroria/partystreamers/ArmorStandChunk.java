/*
 * Captures an armor stand's position as plain coordinates plus the UUIDs of its world and of the
 * stand itself, so getLocation can rebuild a Location later.
 */
package com.elroria.partystreamers;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;

public class ArmorStandChunk 
{
	public double x;
	public double y;
	public double z;
	public UUID worldUUID;
	public UUID armorStandUUID;
	
	public ArmorStandChunk(ArmorStand armorStand)
	{
		Location l = armorStand.getLocation();
		x = l.getX();
		y = l.getY();
		z = l.getZ();
		worldUUID = l.getWorld().getUID(); 
		armorStandUUID = armorStand.getUniqueId();
	}

	public Location getLocation()
	{
		// The rebuilt Location holds a null world when no loaded world has the stored UUID.
		World world = Bukkit.getWorld(worldUUID);
		return new Location(world, x, y, z);
	}
}
