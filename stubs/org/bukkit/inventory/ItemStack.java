// Stand-in for the Bukkit API, not the real one: an amount of one item type, with its meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private final Material type;
	private int amount;
	private String displayName;

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public Material getType()
	{
		return type;
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	/**
	 * A copy: changes to it reach the stack only through setItemMeta.
	 */
	public ItemMeta getItemMeta()
	{
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}

	public void setItemMeta(ItemMeta meta)
	{
		displayName = meta.getDisplayName();
	}

	public boolean isSimilar(ItemStack other)
	{
		return type == other.type && Objects.equals(displayName, other.displayName);
	}
}
