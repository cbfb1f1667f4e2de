package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Bukkit API's configuration: values at dotted paths in nested sections, saved as YAML. */
public class FileConfiguration {

	Map<Object, Object> root = new LinkedHashMap<>();

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			// Bukkit's get returns a ConfigurationSection for a section; this stub returns the raw
			// nested Map.
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<Object, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<Object, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			YamlConfiguration.YAML.dump(root, writer);
		}
	}
}
