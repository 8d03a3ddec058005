/*
 * Handles the /ps command: with no arguments it prints plugin info, with "help" it prints usage,
 * and with redwhiteblue or rainbow plus an amount it gives snowballs named with that type's
 * display name. The launch listener compares that name to pick the streamer effect, so changing a
 * display name stops snowballs given earlier from matching. Giving needs the ps.give permission
 * and goes to the sender or to a named online player.
 */
package com.elroria.partystreamers.events;

import com.elroria.partystreamers.StreamerType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class OnCommandEvent implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		// Compares the command's registered name, so aliases also reach this branch; any other
		// command falls through and returns true with no message.
		if(cmd.getName().equals("ps"))
		{
			// "help" must be the only argument; "help" followed by more words reaches the
			// invalid-command message.
			if(args.length == 1 && args[0].equalsIgnoreCase("help"))
			{
				String message = ChatColor.BOLD + "-----------Party Streamers Commands-----------\n";
				message += ChatColor.GOLD + "/ps " + ChatColor.GREEN + "- Author, Credits, Version Number\n";
				message += ChatColor.GOLD + "/ps redwhiteblue <amount> [player_name] " + ChatColor.GREEN + "- Gives player snowballs that display red and blue streamers\n";
				message += ChatColor.GOLD + "/ps rainbow <amount> [player_name] " + ChatColor.GREEN + "- Gives player snowballs that display rainbow streamers\n";
				message += ChatColor.WHITE + "" + ChatColor.BOLD + "---------------------------------------------";
				sender.sendMessage(message);
			}
			else if(args.length == 0)
			{
				String message = ChatColor.BOLD + "---------------Party Streamers---------------\n";
				message += ChatColor.GOLD + "Version: 1.2\n";
				message += ChatColor.GOLD + "Author: " + ChatColor.RED + "Jordan Vale\n";
				message += ChatColor.GOLD + "Website: " + ChatColor.GRAY + "plugins.example\n";
				message += ChatColor.GOLD + "Spigot Profile: " + ChatColor.GRAY + "https://profile.example/members/jordanvale/\n";
				message += ChatColor.WHITE + "" + ChatColor.BOLD + "--------------------------------------------";
				sender.sendMessage(message);
			}
			else if(args.length >= 2 && args[0].equalsIgnoreCase("redwhiteblue"))
			{
				giveSnowball(sender, args, StreamerType.RedWhiteBlue);
			}
			else if(args.length >= 2 && args[0].equalsIgnoreCase("rainbow"))
			{
				giveSnowball(sender, args, StreamerType.Rainbow);
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "Invalid command or parameters");
			}
		}
		
		// Always returns true, so the usage text from plugin.yml is never shown; every error is
		// reported by the messages above instead.
		return true;
	}
	
	private void giveSnowball(CommandSender sender, String[] args, StreamerType type)
	{
		// Permission is checked before any argument is parsed, so a sender without it gets no
		// usage hint.
		if(sender.hasPermission("ps.give"))
		{
			try
			{
				// A non-numeric amount throws NumberFormatException, which the catch below turns
				// into the usage line for this type.
				int amount = Integer.parseInt(args[1]);
				String playerName = null;
				if(args.length >= 3)
				{
					playerName = args[2];
				}
				
				ItemStack snowballs = new ItemStack(Material.SNOW_BALL, amount);
				ItemMeta meta = snowballs.getItemMeta();
				meta.setDisplayName(type.getDisplayName());
				snowballs.setItemMeta(meta);
				
				if(playerName != null)
				{
					// Looks up args[2], the same value as playerName, among online players; null
					// means no match.
					Player p = Bukkit.getPlayer(args[2]);
					if(p != null)
					{
						// What does not fit is handed back; only what fitted is reported.
						ItemStack leftover = p.getInventory().addItem(snowballs).get(0);
						// For example, giving 20 snowballs with room for only 12 leaves a leftover
						// of 8, so 12 is reported.
						amount -= leftover == null ? 0 : leftover.getAmount();
						sender.sendMessage(ChatColor.GREEN + "Gave " + ChatColor.AQUA + p.getName() + ChatColor.GREEN + " " + amount + " " + type.getDisplayName() + " streamers");
						
						// The recipient is told only when a different player or the console gave
						// the snowballs; a player giving to their own typed name sees only the
						// "Gave" line, and senders that are neither players nor console send no
						// notice.
						if((sender instanceof Player && !sender.getName().equalsIgnoreCase(playerName)) || sender instanceof ConsoleCommandSender)
						{
							p.sendMessage(ChatColor.GREEN + "You received " + amount + " "  + type.getDisplayName() + " streamers");
						}
					}
					else
					{
						sender.sendMessage(ChatColor.RED + "Could not find that player");
					}
				}
				else
				{
					// Without a name the sender is the recipient, so the console must always
					// supply a player name.
					if(sender instanceof Player)
					{
						Player player = (Player)sender;
						ItemStack leftover = player.getInventory().addItem(snowballs).get(0);
						amount -= leftover == null ? 0 : leftover.getAmount();
						sender.sendMessage(ChatColor.GREEN + "Gave " + ChatColor.AQUA + player.getName() + ChatColor.GREEN + " " + amount + " " + type.getDisplayName() + " streamers");
					}
					else
					{
						sender.sendMessage(ChatColor.RED + "You must be a player to do that");
					}
				}
			}
			catch(Exception e)
			{
				String message = ChatColor.RED + "Invalid parameters\n";
				// The usage line is picked per type; a type matching neither branch would get only
				// the "Invalid parameters" line.
				if(type == StreamerType.RedWhiteBlue)
				{
					message += ChatColor.RED + "Usage: /ps redwhiteblue <amount> [player_name]";
				}
				else if(type == StreamerType.Rainbow)
				{
					message += ChatColor.RED + "Usage: /ps rainbow <amount> [player_name]";
				}
				
				sender.sendMessage(message);
			}
		}
		else
		{
			sender.sendMessage(ChatColor.RED + "You do not have permission to use this command");
		}
	}
}
