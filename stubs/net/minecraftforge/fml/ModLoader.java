// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
	private static final byte[] MOD = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.ISO_8859_1);
	private static final byte[] SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;".getBytes(StandardCharsets.ISO_8859_1);
	private static final String[] VANILLA = {"net.minecraft.sounds.SoundEvents", "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType"};
	private static boolean loaded;
	private static final List<ModContainer> MODS = new ArrayList<>();

	private record Root(Set<String> mods, Set<String> subscribers) {}

	public static synchronized void load() {
		if (loaded) return;
		loaded = true;
		ClassLoader loader = ModLoader.class.getClassLoader();
		for (String name : VANILLA) forName(name, true, loader);
		for (Root root : scanClasspath()) {
			for (String modClass : root.mods()) {
				Class<?> cls = forName(modClass, false, loader);
				Mod mod = cls.getAnnotation(Mod.class);
				if (mod == null) continue;
				ModContainer container = new ModContainer(mod.value());
				MODS.add(container);
				ModLoadingContext.get().setActiveContainer(container);
				try {
					forName(modClass, true, loader).getDeclaredConstructor().newInstance();
				} catch (InvocationTargetException e) {
					throw new IllegalStateException("Failed to construct mod " + mod.value(), e.getCause());
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException("Failed to construct mod " + mod.value(), e);
				}
				for (String subName : root.subscribers()) {
					Mod.EventBusSubscriber sub = forName(subName, false, loader).getAnnotation(Mod.EventBusSubscriber.class);
					if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(mod.value()))) continue;
					Class<?> subClass = forName(subName, true, loader);
					(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(subClass);
				}
			}
		}
		postAll(() -> new RegisterEvent(Registries.SOUND_EVENT));
		postAll(() -> new RegisterEvent(Registries.BLOCK));
		postAll(() -> new RegisterEvent(Registries.ITEM));
		postAll(() -> new RegisterEvent(Registries.ENTITY_TYPE));
		postAll(() -> new RegisterEvent(Registries.f_256783_));
		for (ModContainer mod : MODS) {
			ModLoadingContext.get().setActiveContainer(mod);
			FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
			mod.getEventBus().post(setup);
			setup.runEnqueuedWork();
		}
		postAll(EntityAttributeCreationEvent::new);
		postAll(EntityRenderersEvent.RegisterLayerDefinitions::new);
		postAll(EntityRenderersEvent.RegisterRenderers::new);
		postAll(RegisterDimensionSpecialEffectsEvent::new);
	}

	public static List<ModContainer> getMods() {
		return MODS;
	}

	private static void postAll(java.util.function.Supplier<? extends Event> factory) {
		for (ModContainer mod : MODS) {
			ModLoadingContext.get().setActiveContainer(mod);
			mod.getEventBus().post(factory.get());
		}
	}

	private static Class<?> forName(String name, boolean init, ClassLoader loader) {
		try {
			return Class.forName(name, init, loader);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("Class not found: " + name, e);
		}
	}

	private static List<Root> scanClasspath() {
		Deque<File> todo = new ArrayDeque<>();
		for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator))
			if (!entry.isEmpty()) todo.add(new File(entry).getAbsoluteFile());
		Set<File> seen = new LinkedHashSet<>();
		List<Root> roots = new ArrayList<>();
		while (!todo.isEmpty()) {
			File f = todo.poll();
			if (!seen.add(f)) continue;
			Root root = new Root(new TreeSet<>(), new TreeSet<>());
			try {
				if (f.isDirectory()) scanDirectory(f.toPath(), root);
				else if (f.isFile() && f.getName().endsWith(".jar")) scanJar(f, root, todo);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			if (!root.mods().isEmpty()) roots.add(root);
		}
		return roots;
	}

	private static void scanDirectory(Path dir, Root root) throws IOException {
		try (Stream<Path> files = Files.walk(dir)) {
			for (Path p : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".class"))::iterator) {
				String name = dir.relativize(p).toString().replace(File.separatorChar, '/');
				classify(name, Files.readAllBytes(p), root);
			}
		}
	}

	private static void scanJar(File file, Root root, Deque<File> todo) throws IOException {
		try (JarFile jar = new JarFile(file)) {
			Manifest manifest = jar.getManifest();
			String cp = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
			if (cp != null) for (String ref : cp.trim().split("\\s+")) {
				if (ref.isEmpty()) continue;
				try {
					todo.add(ref.startsWith("file:") ? new File(new java.net.URI(ref)) : new File(file.getParentFile(), ref));
				} catch (java.net.URISyntaxException | IllegalArgumentException e) {
					todo.add(new File(file.getParentFile(), ref));
				}
			}
			for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
				JarEntry e = en.nextElement();
				if (!e.getName().endsWith(".class")) continue;
				try (InputStream in = jar.getInputStream(e)) {
					classify(e.getName(), in.readAllBytes(), root);
				}
			}
		}
	}

	private static void classify(String path, byte[] bytes, Root root) {
		if (path.endsWith("module-info.class") || path.endsWith("package-info.class") || path.startsWith("META-INF/")) return;
		String name = path.substring(0, path.length() - 6).replace('/', '.');
		if (contains(bytes, MOD)) root.mods().add(name);
		if (contains(bytes, SUBSCRIBER)) root.subscribers().add(name);
	}

	private static boolean contains(byte[] hay, byte[] needle) {
		outer:
		for (int i = 0; i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
			return true;
		}
		return false;
	}
}
