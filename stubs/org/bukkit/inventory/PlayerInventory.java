// Stand-in for the Bukkit API, not the real one: 36 slots of stacks, the first one held in hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory
{
	private static final int SLOTS = 36;
	// Snowballs, the one item here, stack to 16.
	private static final int STACK_SIZE = 16;

	private final List<ItemStack> items = new ArrayList<ItemStack>();

	/**
	 * Fills equal stacks, then empty slots; what does not fit is handed back under index 0.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack item)
	{
		int left = item.getAmount();
		for(ItemStack stack : items)
		{
			if(stack.isSimilar(item))
			{
				int moved = Math.min(left, STACK_SIZE - stack.getAmount());
				stack.setAmount(stack.getAmount() + moved);
				left -= moved;
			}
		}
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		while(left > 0)
		{
			ItemStack part = new ItemStack(item.getType(), Math.min(left, STACK_SIZE));
			part.setItemMeta(item.getItemMeta());
			if(items.size() == SLOTS)
			{
				part.setAmount(left);
				leftover.put(0, part);
				break;
			}
			items.add(part);
			left -= part.getAmount();
		}
		return leftover;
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
