// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	protected final Map<String, Object> values = new LinkedHashMap<>();

	/**
	 * Flat keys here; Bukkit splits paths at dots.
	 */
	public Object get(String path) {
		return values.get(path);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(String file) throws IOException {
		File saved = new File(file);
		saved.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(saved.toPath())) {
			new Yaml().dump(values, writer);
		}
	}
}
