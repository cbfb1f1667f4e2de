package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.introspector.BeanAccess;

/** Stand-in for the Bukkit API's YAML configuration, read and written by SnakeYAML; an ItemStack is tagged with its class. */
public class YamlConfiguration extends FileConfiguration {

	static final Yaml YAML;

	static {
		LoaderOptions loading = new LoaderOptions();
		// Bukkit writes an ItemStack as a map keyed by ==, not as an object tagged with its class.
		loading.setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName()));
		YAML = new Yaml(new Constructor(loading));
		YAML.setBeanAccess(BeanAccess.FIELD);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				Map<Object, Object> values = YAML.load(reader);
				if (values != null) {
					config.root = values;
				}
			} catch (IOException e) {
				// Bukkit logs a failed read and returns an empty configuration; this stub throws
				// instead.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
