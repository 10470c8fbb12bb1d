// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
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

	/**
	 * Unlike Forge's staged mod loading, this runs the whole sequence once on the calling thread:
	 * mod constructors, a RegisterEvent for each registry, common setup with its queued work run
	 * at once, and then the attribute and renderer events, each posted to every mod's bus in turn.
	 */
	public static synchronized void load() {
		if (loaded) return;
		loaded = true;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		for (String name : VANILLA) forName(name, true, loader);
		for (Root root : scanClasspath(loader)) {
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
					// The Dist list in value() is never checked, whereas Forge skips subscribers
					// not meant for the running side, and only classes under the same mods.toml
					// root are tried.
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

	private static List<Root> scanClasspath(ClassLoader loader) {
		List<Root> roots = new ArrayList<>();
		try {
			for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
				Root root = new Root(new TreeSet<>(), new TreeSet<>());
				if (url.getProtocol().equals("jar")) {
					try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
						for (JarEntry e : Collections.list(jar.entries())) {
							if (!e.getName().endsWith(".class")) continue;
							try (InputStream in = jar.getInputStream(e)) {
								classify(e.getName(), in.readAllBytes(), root);
							}
						}
					}
				} else {
					Path dir = Path.of(url.toURI()).getParent().getParent();
					try (Stream<Path> files = Files.walk(dir)) {
						for (Path p : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".class"))::iterator)
							classify(dir.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p), root);
					}
				}
				roots.add(root);
			}
		} catch (IOException | java.net.URISyntaxException e) {
			throw new IllegalStateException("Cannot scan the mods", e);
		}
		return roots;
	}

	/**
	 * Forge finds annotations through its scan data; here a class counts as a mod or subscriber if
	 * its raw bytes contain the annotation descriptor anywhere.
	 */
	private static void classify(String path, byte[] bytes, Root root) {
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
