// Stand-in for the Bukkit API, not the real one: one flat world, its ground at y 64, holding the live entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World
{
	public static final double GROUND = 64;

	private final UUID uid = UUID.randomUUID();
	private final List<Entity> entities = new ArrayList<Entity>();

	public UUID getUID()
	{
		return uid;
	}

	public Entity spawnEntity(Location location, EntityType type)
	{
		// Only armor stands can be spawned here; Bukkit's spawnEntity spawns other types too.
		if(type != EntityType.ARMOR_STAND)
		{
			throw new UnsupportedOperationException("The stand-in spawns armor stands only, not " + type);
		}
		return add(new ArmorStand(location));
	}

	public <T extends Entity> T add(T entity)
	{
		entities.add(entity);
		return entity;
	}

	public List<Entity> getEntities()
	{
		entities.removeIf(Entity::isDead);
		return new ArrayList<Entity>(entities);
	}

	public Chunk getChunkAt(Location location)
	{
		return new Chunk(this, location.getBlockX() >> 4, location.getBlockZ() >> 4);
	}
}
