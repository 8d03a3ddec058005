// Stand-in for the Bukkit API, not the real one: a task on the stand-in server's tick scheduler.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
	private long nextTick;
	private long period;
	private boolean cancelled;

	/**
	 * Runs once, delay ticks from now; 0 is the next tick, as 1 is.
	 */
	public void runTaskLater(Plugin plugin, long delay)
	{
		runTaskTimer(plugin, delay, 0);
	}

	/**
	 * Runs delay ticks from now, then every period ticks until cancelled.
	 */
	public void runTaskTimer(Plugin plugin, long delay, long period)
	{
		this.nextTick = Bukkit.getServer().getCurrentTick() + Math.max(delay, 1);
		this.period = period;
		Bukkit.getServer().schedule(this);
	}

	public void cancel()
	{
		cancelled = true;
	}

	/**
	 * Called by the stand-in server at the start of each tick; false once the task is done.
	 */
	public boolean runIfDue(long tick)
	{
		if(!cancelled && tick == nextTick)
		{
			run();
			nextTick += period;
		}
		return !cancelled && nextTick > tick;
	}
}
