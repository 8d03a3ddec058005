// Stand-in for the Bukkit API, not the real one: the one item type the plug-in uses.
package org.bukkit;

public enum Material
{
	SNOW_BALL
}
