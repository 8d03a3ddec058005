/*
 * Delayed task that turns on custom name visibility for every armor stand in the list it was
 * given, after ArmorStandTP has moved them.
 */
package com.elroria.partystreamers.util;

import java.util.ArrayList;

import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitRunnable;

public class ArmorStandNameDelay extends BukkitRunnable{

	private ArrayList<ArmorStand> armorStands;

	public ArmorStandNameDelay(ArrayList<ArmorStand> armorStands)
	{
		this.armorStands = armorStands;
	}

	@Override
	public void run() 
	{
		for(ArmorStand armorStand : armorStands)
		{
			armorStand.setCustomNameVisible(true);
		}
	}
}
