// Stand-in for the Bukkit API, not the real one: the static entry point, handing on to the stand-in Server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	public static Player getPlayer(String name)
	{
		return server.getPlayer(name);
	}

	public static World getWorld(UUID uid)
	{
		return server.getWorld(uid);
	}
}
