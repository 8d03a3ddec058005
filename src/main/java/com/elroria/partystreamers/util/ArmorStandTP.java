package com.elroria.partystreamers.util;

import com.elroria.partystreamers.PartyStreamersMain;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitRunnable;

//used to teleport each armor stand to its matching location.
public class ArmorStandTP extends BukkitRunnable{

	private ArrayList<ArmorStand> armorStands;
	private ArrayList<Location> locations;

	public ArmorStandTP(ArrayList<ArmorStand> armorStands, ArrayList<Location> locations)
	{
		this.armorStands = armorStands;
		this.locations = locations;
	}

	@Override
	public void run() 
	{

		// Stands and locations pair by index, so locations needs at least as many entries as
		// armorStands.
		int i = 0;
		for(ArmorStand armorStand : armorStands)
		{
			armorStand.teleport(locations.get(i));
			i++;
		}

		//show the armor stands' custom names after 10 ticks.
		ArmorStandNameDelay delay = new ArmorStandNameDelay(armorStands);
		// Names appear 10 ticks after the teleport, which is 11 ticks after the stands spawn.
		delay.runTaskLater(PartyStreamersMain.plugin, 10);
	}
}
