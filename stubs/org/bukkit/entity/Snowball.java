// Stand-in for the Bukkit API, not the real one: a thrown snowball that flies ahead (+z), falls, and dies on the ground.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Snowball extends Entity
{
	private static final double AHEAD = 1.5;
	private static final double GRAVITY = 0.03;

	private final Player shooter;
	private double upward = 0.3;

	public Snowball(Location location, Player shooter)
	{
		super(EntityType.SNOWBALL, location);
		this.shooter = shooter;
	}

	public Player getShooter()
	{
		return shooter;
	}

	@Override
	public void tick()
	{
		Location l = getLocation();
		teleport(new Location(l.getWorld(), l.getX(), l.getY() + upward, l.getZ() + AHEAD));
		upward -= GRAVITY;
		if(getLocation().getY() <= World.GROUND)
		{
			remove();
		}
	}
}
