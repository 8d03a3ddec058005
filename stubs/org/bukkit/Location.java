// Stand-in for the Bukkit API, not the real one: a point in a world.
package org.bukkit;

public class Location implements Cloneable
{
	private World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld()
	{
		return world;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public void setY(double y)
	{
		this.y = y;
	}

	public double getZ()
	{
		return z;
	}

	public int getBlockX()
	{
		return (int)Math.floor(x);
	}

	public int getBlockZ()
	{
		return (int)Math.floor(z);
	}

	@Override
	public Location clone()
	{
		return new Location(world, x, y, z);
	}
}
