// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final String text, key;
	private final Object[] args;
	private final List<ChatFormatting> style = new ArrayList<>();
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

	public MutableComponent m_130940_(ChatFormatting f) {
		if (f == ChatFormatting.RESET) style.clear();
		else {
			if (f.isColor()) style.removeIf(ChatFormatting::isColor);
			if (!style.contains(f)) style.add(f);
		}
		return this;
	}

	public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
	public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }

	@Override public List<ChatFormatting> getStyle() { return Collections.unmodifiableList(style); }
	@Override public List<Component> getSiblings() { return Collections.unmodifiableList(siblings); }
	public Integer getColor() { for (ChatFormatting f : style) if (f.isColor()) return f.getColor(); return null; }
	public String getKey() { return key; }

	public MutableComponent copy() {
		MutableComponent c = new MutableComponent(text, key, args);
		c.style.addAll(style);
		c.siblings.addAll(siblings);
		return c;
	}

	@Override
	public String getString() {
		StringBuilder sb = new StringBuilder(text != null ? text : format(Lang.get(key)));
		for (Component c : siblings) sb.append(c.getString());
		return sb.toString();
	}

	private String format(String pattern) {
		StringBuilder sb = new StringBuilder();
		int next = 0;
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c != '%' || i + 1 >= pattern.length()) { sb.append(c); continue; }
			int j = i + 1, n = -1;
			while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
			if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') { n = Integer.parseInt(pattern.substring(i + 1, j)) - 1; j += 1; }
			else if (pattern.charAt(i + 1) == 's') { n = next++; j = i + 1; }
			else if (pattern.charAt(i + 1) == '%') { sb.append('%'); i++; continue; }
			else { sb.append(c); continue; }
			if (n < 0 || n >= args.length) return pattern;
			sb.append(args[n] instanceof Component comp ? comp.getString() : String.valueOf(args[n]));
			i = j;
		}
		return sb.toString();
	}

	@Override public String toString() { return "MutableComponent{" + (text != null ? "'" + text + "'" : "translation{" + key + "}") + ", style=" + style + ", siblings=" + siblings + "}"; }
	@Override public boolean equals(Object o) { return o instanceof MutableComponent m && Objects.equals(text, m.text) && Objects.equals(key, m.key) && java.util.Arrays.equals(args, m.args) && style.equals(m.style) && siblings.equals(m.siblings); }
	@Override public int hashCode() { return Objects.hash(text, key, style, siblings); }

	private static final class Lang {
		private static final Map<String, String> TABLE = load();

		static String get(String key) { return TABLE.getOrDefault(key, key); }

		private static Map<String, String> load() {
			Map<String, String> m = new HashMap<>();
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			if (cl == null) cl = MutableComponent.class.getClassLoader();
			try {
				for (URL u : Collections.list(cl.getResources("assets"))) {
					if (u.getProtocol().equals("file")) {
						try (Stream<Path> dirs = Files.list(Path.of(u.toURI()))) {
							for (Path f : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
								try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) { read(r, m); }
						}
					} else if (u.getProtocol().equals("jar") && u.openConnection() instanceof JarURLConnection jc) {
						var jar = jc.getJarFile();
						for (var e : Collections.list(jar.entries()))
							if (e.getName().matches("assets/[^/]+/lang/en_us\\.json"))
								try (Reader r = new InputStreamReader(jar.getInputStream(e), StandardCharsets.UTF_8)) { read(r, m); }
					}
				}
			} catch (Exception e) {
				System.err.println("Language files could not be read: " + e);
			}
			m.put("multiplayer.player.joined", "%s joined the game");
			m.put("multiplayer.player.left", "%s left the game");
			return m;
		}

		private static void read(Reader r, Map<String, String> m) {
			JsonElement json = JsonParser.parseReader(r);
			if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> { if (e.getValue().isJsonPrimitive()) m.putIfAbsent(e.getKey(), e.getValue().getAsString()); });
		}
	}
}
