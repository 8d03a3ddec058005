// Stand-in for the Bukkit API, not the real one: an entity in the stand-in world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity
{
	private final UUID uniqueId = UUID.randomUUID();
	private final EntityType type;
	private Location location;
	private boolean dead;
	private String customName;
	private boolean customNameVisible;

	public Entity(EntityType type, Location location)
	{
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType()
	{
		return type;
	}

	public UUID getUniqueId()
	{
		return uniqueId;
	}

	public Location getLocation()
	{
		return location.clone();
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	public boolean teleport(Location location)
	{
		this.location = location.clone();
		return true;
	}

	public boolean isDead()
	{
		return dead;
	}

	public void remove()
	{
		dead = true;
	}

	public String getCustomName()
	{
		return customName;
	}

	public void setCustomName(String customName)
	{
		this.customName = customName;
	}

	public boolean isCustomNameVisible()
	{
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean customNameVisible)
	{
		this.customNameVisible = customNameVisible;
	}

	/**
	 * Called by the stand-in server once a tick, after the scheduled tasks.
	 */
	public void tick()
	{
	}
}
