/*
 * Reacts to snowball launches by players who hold the ps.throw permission. If the snowball in hand
 * carries one of the streamer display names and the player is not in that type's thrower table, it
 * wraps the projectile in a Streamer, starts the matching armor stand timer, adds the player to
 * the table and schedules a CooldownTimer. A player already in the table has the launch cancelled
 * instead. The two types keep separate tables, so a red white & blue cooldown does not block
 * rainbow throws.
 */
package com.elroria.partystreamers.events;

import com.elroria.partystreamers.PartyStreamersMain;
import com.elroria.partystreamers.Streamer;
import com.elroria.partystreamers.StreamerType;
import com.elroria.partystreamers.streamers.RWBArmorStandCreatorTimer;
import com.elroria.partystreamers.streamers.RainbowArmorStandCreatorTimer;
import com.elroria.partystreamers.util.CooldownTimer;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SnowBallThrowEvent implements Listener
{
	@EventHandler
	public void OnSnowballThrow(ProjectileLaunchEvent event)
	{
		if(event.getEntityType() == EntityType.SNOWBALL)
		{
			if(event.getEntity().getShooter() instanceof Player)
			{
				Player player = (Player)event.getEntity().getShooter();
				
				if(player.hasPermission("ps.throw"))
				{
					ItemStack item = player.getItemInHand();
					
					// Snowballs without a display name, or with a name matching no type, launch
					// normally and get no effect.
					if(item != null && item.getType() == Material.SNOW_BALL)
					{
						ItemMeta meta = item.getItemMeta();
						if(meta.hasDisplayName())
						{
							// A player stays in the throwers table until their cooldown timer runs out
							if(meta.getDisplayName().equals(StreamerType.RedWhiteBlue.getDisplayName()))
							{
								if(!PartyStreamersMain.rwbThrowers.containsKey(player.getUniqueId()))
								{
									Streamer streamer = new Streamer((Snowball)event.getEntity());
									RWBArmorStandCreatorTimer timer = new RWBArmorStandCreatorTimer(streamer, PartyStreamersMain.rwbDespawnTime);
									// A delay of 0 and a period of 1 start the timer on the next
									// tick and repeat it every tick.
									timer.runTaskTimer(PartyStreamersMain.plugin, 0, 1);
									
									PartyStreamersMain.rwbThrowers.put(player.getUniqueId(), player);
								
									CooldownTimer cooldown = new CooldownTimer(player.getUniqueId(), StreamerType.RedWhiteBlue);
									// The delay is the configured cooldown in ticks; for example,
									// 100 ticks is five seconds at the usual 20 ticks per second.
									cooldown.runTaskLater(PartyStreamersMain.plugin, PartyStreamersMain.rwbCooldown);
								}
								else
								{
									// Cancelling the launch event is how a throw during the
									// cooldown is refused.
									event.setCancelled(true);
								}
							}
							else if(meta.getDisplayName().equals(StreamerType.Rainbow.getDisplayName()))
							{
								if(!PartyStreamersMain.rainbowThrowers.containsKey(player.getUniqueId()))
								{
									Streamer streamer = new Streamer((Snowball)event.getEntity());
									RainbowArmorStandCreatorTimer timer = new RainbowArmorStandCreatorTimer(streamer, PartyStreamersMain.rainbowDespawnTime);
									timer.runTaskTimer(PartyStreamersMain.plugin, 0, 1);
									
									PartyStreamersMain.rainbowThrowers.put(player.getUniqueId(), player);
								
									CooldownTimer cooldown = new CooldownTimer(player.getUniqueId(), StreamerType.Rainbow);
									cooldown.runTaskLater(PartyStreamersMain.plugin, PartyStreamersMain.rainbowCooldown);
								}
								else
								{
									event.setCancelled(true);
								}
							}
						}
					}
				}
			}
		}
	}
}
