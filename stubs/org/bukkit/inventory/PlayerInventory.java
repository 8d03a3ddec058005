// Stand-in for the Bukkit API, not the real one: a list of stacks, the first one held in hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory
{
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public void addItem(ItemStack item)
	{
		for(ItemStack stack : items)
		{
			if(stack.isSimilar(item))
			{
				stack.setAmount(stack.getAmount() + item.getAmount());
				return;
			}
		}
		items.add(item);
	}

	public ItemStack[] getContents()
	{
		return items.toArray(new ItemStack[0]);
	}

	public ItemStack getItemInHand()
	{
		return items.isEmpty() ? null : items.get(0);
	}

	/**
	 * Uses up one item of the stack in hand; a stack used up leaves the inventory.
	 */
	public void useItemInHand()
	{
		ItemStack hand = items.get(0);
		hand.setAmount(hand.getAmount() - 1);
		if(hand.getAmount() <= 0)
		{
			items.remove(0);
		}
	}
}
