// Stand-in for the Bukkit API, not the real one: the plug-in's base class, set up by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private File dataFolder;
	private Logger logger;
	private final Map<String, Command> commands = new HashMap<String, Command>();

	/**
	 * Called by the stand-in server before onEnable, with the commands declared in plugin.yml.
	 */
	public void init(Server server, final String name, File dataFolder, Iterable<String> commandNames)
	{
		this.server = server;
		this.dataFolder = dataFolder;
		for(String commandName : commandNames)
		{
			commands.put(commandName, new Command(commandName));
		}
		logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler()
		{
			@Override
			public void publish(LogRecord record)
			{
				JavaPlugin.this.server.print("[" + name + "] " + record.getMessage());
			}

			@Override
			public void flush()
			{
			}

			@Override
			public void close()
			{
			}
		});
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return server;
	}

	@Override
	public Logger getLogger()
	{
		return logger;
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	/**
	 * Copies the bundled config.yml into the data folder when none is there.
	 */
	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if(!file.exists())
		{
			dataFolder.mkdirs();
			try(InputStream in = getClass().getResourceAsStream("/config.yml"))
			{
				Files.copy(in, file.toPath());
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}

	@Override
	public FileConfiguration getConfig()
	{
		return new FileConfiguration(new File(dataFolder, "config.yml"));
	}
}
