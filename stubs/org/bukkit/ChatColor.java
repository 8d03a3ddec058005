// Stand-in for the Bukkit API, not the real one: chat formatting codes, written with the § sign.
package org.bukkit;

public enum ChatColor
{
	AQUA('b'), GRAY('7'), GOLD('6'), GREEN('a'), RED('c'), WHITE('f'), BOLD('l');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
