// Stand-in for the Bukkit API, not the real one: an online player with the permissions given at join.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender
{
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location, Set<String> permissions)
	{
		super(EntityType.PLAYER, location);
		this.name = name;
		this.permissions = permissions;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public boolean hasPermission(String permission)
	{
		// Only exact permissions given at join count; Bukkit also grants ops and plugin.yml
		// defaults.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message)
	{
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	public ItemStack getItemInHand()
	{
		return inventory.getItemInHand();
	}
}
