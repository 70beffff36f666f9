/* Stand-in of Bukkit's YAML configuration: dotted paths over YAML maps, with defaults (see README.md). */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<Object, Object> defaults;
	private Map<Object, Object> root = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file, URL defaults) {
		this.defaults = defaults == null ? new LinkedHashMap<>() : load(defaults);
		try {
			// A file that cannot be read or parsed throws here, whereas Bukkit's loadConfiguration
			// logs the error and keeps an empty configuration.
			if (file.exists())
				root = load(file.toURI().toURL());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static Map<Object, Object> load(URL url) {
		try (InputStream in = url.openStream()) {
			Map<Object, Object> m = new Yaml().load(in);
			return m == null ? new LinkedHashMap<>() : m;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A map's value under a key, whatever type YAML gave the key (1: is the number 1). */
	private static Object child(Object map, String key) {
		if (map instanceof Map)
			for (Map.Entry<?, ?> e : ((Map<?, ?>) map).entrySet())
				if (String.valueOf(e.getKey()).equals(key))
					return e.getValue();
		return null;
	}

	private static Object find(Object map, String path) {
		for (String key : path.split("\\."))
			map = child(map, key);
		return map;
	}

	public Object get(String path) {
		Object v = find(root, path);
		return v != null ? v : find(defaults, path);
	}

	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : String.valueOf(v);
	}

	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> l = new ArrayList<>();
		Object v = get(path);
		if (v instanceof List)
			for (Object o : (List<?>) v)
				l.add(String.valueOf(o));
		return l;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<Object, Object> m = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object c = child(m, keys[i]);
			if (!(c instanceof Map))
				m.put(keys[i], c = new LinkedHashMap<>());
			m = (Map<Object, Object>) c;
		}
		// A null value stays in the map as a key holding null, and save writes it out, whereas
		// Bukkit's set with null removes the path.
		m.put(keys[keys.length - 1], value);
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, save writes the defaults under the values set. */
	public FileConfiguration copyDefaults(boolean copy) {
		copyDefaults = copy;
		return this;
	}

	@SuppressWarnings("unchecked")
	private static Map<Object, Object> merge(Map<?, ?> defaults, Map<?, ?> values) {
		Map<Object, Object> m = new LinkedHashMap<>(defaults);
		for (Map.Entry<?, ?> e : values.entrySet()) {
			Object d = child(defaults, String.valueOf(e.getKey()));
			m.put(e.getKey(), d instanceof Map && e.getValue() instanceof Map ? merge((Map<?, ?>) d, (Map<?, ?>) e.getValue()) : e.getValue());
		}
		return m;
	}

	public void save(File file) {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(o).dump(copyDefaults ? merge(defaults, root) : root, w);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
