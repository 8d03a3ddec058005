/*
 * Pairs a thrown snowball with a list of armor stand records; armorStands starts null.
 */
package com.elroria.partystreamers;

import java.util.ArrayList;

import org.bukkit.entity.Snowball;

public class Streamer 
{
	public ArrayList<ArmorStandChunk> armorStands;
	public Snowball snowball;
	
	public Streamer(Snowball snowball)
	{
		this.snowball = snowball;
	}
}
