// Stand-in for the Bukkit server, not the real one: loads the plug-in by its plugin.yml, and holds one flat
// world, the online players, the commands, the listeners and the tick scheduler. Its main method is the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private static final double EYE_HEIGHT = 1.62;

	private final File folder;
	private final PrintStream out;
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private JavaPlugin plugin;
	private long currentTick;

	/**
	 * The plug-in's data folder is plugins/NAME under folder; every message and log line goes to out.
	 */
	public Server(File folder, PrintStream out)
	{
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	/**
	 * Creates the main class named by the plugin.yml on the classpath and enables it.
	 */
	@SuppressWarnings("unchecked")
	public void loadPlugin() throws Exception
	{
		Map<String, Object> description;
		try(InputStream in = Server.class.getResourceAsStream("/plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		String name = (String)description.get("name");
		plugin = (JavaPlugin)Class.forName((String)description.get("main")).newInstance();
		Map<String, Object> commands = (Map<String, Object>)description.get("commands");
		plugin.init(this, name, new File(folder, "plugins/" + name), commands.keySet());
		plugin.onEnable();
	}

	public void stop()
	{
		plugin.onDisable();
	}

	public void print(String line)
	{
		out.println(line);
	}

	public Player join(String name, String... permissions)
	{
		// Players are not added to the world's entity list here, while Bukkit's World.getEntities
		// includes online players.
		Player player = new Player(name, new Location(world, 0, World.GROUND, 0), new HashSet<String>(Arrays.asList(permissions)));
		players.put(name.toLowerCase(Locale.ROOT), player);
		return player;
	}

	public Player getPlayer(String name)
	{
		// Only the whole name matches here, ignoring case; Bukkit's getPlayer also accepts a
		// unique name prefix.
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	public World getWorld(UUID uid)
	{
		return world.getUID().equals(uid) ? world : null;
	}

	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public long getCurrentTick()
	{
		return currentTick;
	}

	public void schedule(BukkitRunnable task)
	{
		tasks.add(task);
	}

	/**
	 * Hands a command line (without the slash) to the executor of the declared command.
	 */
	public void dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.trim().split("\\s+");
		Command command = plugin.getCommand(words[0]);
		if(command == null)
		{
			sender.sendMessage("Unknown command");
			return;
		}
		// The executor's result is dropped; Bukkit sends the command's usage message from
		// plugin.yml when an executor returns false.
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * The snowball in hand leaves the player's eyes; a cancelled launch removes it, else one snowball is used up.
	 */
	public void throwSnowball(Player player)
	{
		ItemStack hand = player.getItemInHand();
		if(hand == null || hand.getType() != Material.SNOW_BALL)
		{
			print(player.getName() + " holds no snowball");
			return;
		}
		Location eyes = player.getLocation();
		eyes.setY(eyes.getY() + EYE_HEIGHT);
		Snowball snowball = world.add(new Snowball(eyes, player));
		ProjectileLaunchEvent event = new ProjectileLaunchEvent(snowball);
		pluginManager.callEvent(event);
		if(event.isCancelled())
		{
			snowball.remove();
		}
		else
		{
			player.getInventory().useItemInHand();
		}
	}

	/**
	 * Runs that many ticks: in each, the tasks due, then the entities' moves.
	 */
	public void tick(int ticks)
	{
		for(int i = 0; i < ticks; i++)
		{
			currentTick++;
			for(BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks))
			{
				if(!task.runIfDue(currentTick))
				{
					tasks.remove(task);
				}
			}
			for(Entity entity : world.getEntities())
			{
				entity.tick();
			}
		}
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.loadPlugin();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop"))
		{
			try
			{
				server.runConsoleLine(line.trim());
			}
			catch(RuntimeException e)
			{
				server.print("Error: " + e);
			}
		}
		server.stop();
	}

	private void runConsoleLine(String line)
	{
		String[] words = line.split("\\s+");
		if(line.isEmpty())
		{
			return;
		}
		if(words[0].equals("join") && words.length >= 2)
		{
			join(words[1], Arrays.copyOfRange(words, 2, words.length));
		}
		else if(words[0].endsWith(":"))
		{
			dispatchCommand(onlinePlayer(words[0].substring(0, words[0].length() - 1)), line.substring(words[0].length()));
		}
		else if(words[0].equals("throw") && words.length == 2)
		{
			throwSnowball(onlinePlayer(words[1]));
		}
		else if(words[0].equals("tick"))
		{
			tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			print("tick " + currentTick);
		}
		else if(words[0].equals("inventory") && words.length == 2)
		{
			for(ItemStack stack : onlinePlayer(words[1]).getInventory().getContents())
			{
				print(stack.getType() + " x" + stack.getAmount() + " \"" + stack.getItemMeta().getDisplayName() + "\"");
			}
		}
		else if(words[0].equals("entities"))
		{
			for(Entity entity : world.getEntities())
			{
				Location l = entity.getLocation();
				print(String.format(Locale.ROOT, "%s \"%s\" %s %.2f %.2f %.2f", entity.getType(), entity.getCustomName(), entity.isCustomNameVisible() ? "shown" : "hidden", l.getX(), l.getY(), l.getZ()));
			}
		}
		else
		{
			dispatchCommand(console, line);
		}
	}

	private Player onlinePlayer(String name)
	{
		Player player = getPlayer(name);
		if(player == null)
		{
			throw new IllegalArgumentException("No player named " + name + " is online");
		}
		return player;
	}
}
