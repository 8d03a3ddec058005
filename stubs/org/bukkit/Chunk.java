// Stand-in for the Bukkit API, not the real one: the 16x16 column of a world at chunk coordinates x, z.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class Chunk
{
	private final World world;
	private final int x;
	private final int z;

	public Chunk(World world, int x, int z)
	{
		this.world = world;
		this.x = x;
		this.z = z;
	}

	public Entity[] getEntities()
	{
		List<Entity> inside = new ArrayList<Entity>();
		for(Entity entity : world.getEntities())
		{
			Location l = entity.getLocation();
			if(l.getBlockX() >> 4 == x && l.getBlockZ() >> 4 == z)
			{
				inside.add(entity);
			}
		}
		return inside.toArray(new Entity[0]);
	}
}
