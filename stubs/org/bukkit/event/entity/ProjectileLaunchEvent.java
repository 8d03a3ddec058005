// Stand-in for the Bukkit API, not the real one: fired when a snowball is thrown; cancelling it stops the throw.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Snowball;

public class ProjectileLaunchEvent
{
	private final Snowball entity;
	private boolean cancelled;

	public ProjectileLaunchEvent(Snowball entity)
	{
		this.entity = entity;
	}

	public Snowball getEntity()
	{
		return entity;
	}

	public EntityType getEntityType()
	{
		return entity.getType();
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
