// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ModConfig {
	public enum Type {
		COMMON, CLIENT, SERVER;

		public String extension() {
			return name().toLowerCase(java.util.Locale.ROOT);
		}
	}

	private final IConfigSpec<?> spec;
	private final String fileName;

	public ModConfig(Type type, IConfigSpec<?> spec, String modId, String fileName) {
		this.spec = spec;
		this.fileName = fileName;
	}

	/**
	 * Only a line-based TOML subset is read, not Forge's full TOML parsing: a line "[general]"
	 * followed by "size = \"3\"" yields key "general.size" with value "3", and a missing file
	 * gives an empty map rather than a written default.
	 */
	public void load() {
		Path file = Paths.get("config", fileName);
		Map<String, String> values = new HashMap<>();
		if (Files.isRegularFile(file)) {
			try {
				String table = "";
				for (String raw : Files.readAllLines(file)) {
					int hash = raw.indexOf('#');
					String line = (hash >= 0 ? raw.substring(0, hash) : raw).trim();
					if (line.startsWith("[") && line.endsWith("]")) {
						table = unquote(line.substring(1, line.length() - 1).trim());
					} else if (line.contains("=")) {
						int eq = line.indexOf('=');
						String key = unquote(line.substring(0, eq).trim());
						values.put(table.isEmpty() ? key : table + "." + key, unquote(line.substring(eq + 1).trim()));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		spec.acceptConfig(values);
	}

	private static String unquote(String s) {
		return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
	}
}
