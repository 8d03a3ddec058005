// Stand-in for the Bukkit API, not the real one: a YAML file read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Map<String, Object> values;

	public FileConfiguration(File file)
	{
		try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			values = new Yaml().load(reader);
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Throws when the key is missing or does not hold a whole number.
	 */
	public int getInt(String path)
	{
		Object value = values == null ? null : values.get(path);
		if(!(value instanceof Integer))
		{
			throw new IllegalArgumentException(path + " is not a whole number: " + value);
		}
		return (Integer)value;
	}
}
