// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The top-level keys of a YAML file; a missing file reads as empty. */
public class FileConfiguration {

	private final Map<String, Object> values = new HashMap<>();

	public FileConfiguration(File file){
		if (!file.exists()) return;
		try (InputStream in = new FileInputStream(file)) {
			Map<String, Object> read = new Yaml().load(in);
			if (read != null) values.putAll(read);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The path is read as one top-level key, so a dotted path finds nothing here. Bukkit instead
	 * walks nested sections.
	 */
	public String getString(String path){
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path){
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path){
		return values.get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : new ArrayList<>();
	}
}
