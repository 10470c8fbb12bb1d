// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
	public static final String DEFAULT_NAMESPACE = "minecraft";
	private final String namespace, path;

	public ResourceLocation(String namespace, String path) {
		this.namespace = namespace.isEmpty() ? DEFAULT_NAMESPACE : namespace;
		this.path = path;
		// Throws IllegalArgumentException here, where the game throws ResourceLocationException.
		if (!valid(this.namespace, false)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + this.namespace + ":" + path);
		if (!valid(path, true)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + this.namespace + ":" + path);
	}

	public ResourceLocation(String id) { this(split(id)[0], split(id)[1]); }

	private static String[] split(String id) {
		int i = id.indexOf(':');
		return i < 0 ? new String[] { DEFAULT_NAMESPACE, id } : new String[] { id.substring(0, i), id.substring(i + 1) };
	}

	private static boolean valid(String s, boolean path) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || path && c == '/')) return false;
		}
		return true;
	}

	public String m_135827_() { return namespace; }
	public String getPath() { return path; }

	@Override public boolean equals(Object o) { return this == o || o instanceof ResourceLocation r && namespace.equals(r.namespace) && path.equals(r.path); }
	@Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
	@Override public String toString() { return namespace + ":" + path; }

	@Override public int compareTo(ResourceLocation o) {
		int c = path.compareTo(o.path);
		return c != 0 ? c : namespace.compareTo(o.namespace);
	}
}
