/*
 * Delayed task built from a player's UUID and a StreamerType. For RedWhiteBlue it removes the UUID
 * from rwbThrowers, for Rainbow it removes it from rainbowThrowers, and any other type leaves both
 * unchanged.
 */
package com.elroria.partystreamers.util;

import com.elroria.partystreamers.PartyStreamersMain;
import com.elroria.partystreamers.StreamerType;

import java.util.UUID;

import org.bukkit.scheduler.BukkitRunnable;

//Removes the player from the matching throwers list when the cooldown ends.
public class CooldownTimer extends BukkitRunnable{

	private UUID playerId;
	private StreamerType type;
	
	public CooldownTimer(UUID playerId, StreamerType type)
	{
		this.playerId = playerId;
		this.type = type;
	}

	@Override
	public void run() 
	{
		if(type == StreamerType.RedWhiteBlue)
		{
			PartyStreamersMain.rwbThrowers.remove(playerId);
		}
		else if(type == StreamerType.Rainbow)
		{
			PartyStreamersMain.rainbowThrowers.remove(playerId);
		}
	}
}
