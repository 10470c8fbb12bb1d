// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.client.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.ModLoader;

public class IntegratedServer extends MinecraftServer {
	private static final String DIR = "data/";

	/**
	 * Unlike the game's integrated server, which loads a saved world, this stub builds flat levels
	 * in memory and posts only the command registration, level load and server-started events.
	 */
	public static IntegratedServer start() {
		ModLoader.load();
		IntegratedServer server = new IntegratedServer();
		server.createLevels();
		Minecraft.m_91087_().setServer(server);
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
		for (ServerLevel level : server.m_129785_()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
		MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
		return server;
	}

	private void createLevels() {
		List<BlockState> overworld = new ArrayList<>();
		overworld.add(Blocks.f_50752_.m_49966_());
		overworld.addAll(Collections.nCopies(123, Blocks.f_50069_.m_49966_()));
		overworld.addAll(Collections.nCopies(3, Blocks.f_50493_.m_49966_()));
		overworld.add(Blocks.f_50440_.m_49966_());
		// The overworld is a fixed flat stack from y -64, and the nether and end are copies of one
		// 64-layer stack, not generated terrain.
		addLevel(new ServerLevel(this, Level.f_46428_, -64, 384, new FlatLevelSource(overworld)));
		List<BlockState> plain = new ArrayList<>();
		plain.add(Blocks.f_50752_.m_49966_());
		plain.addAll(Collections.nCopies(63, Blocks.f_50069_.m_49966_()));
		addLevel(new ServerLevel(this, Level.f_46429_, 0, 256, new FlatLevelSource(plain)));
		addLevel(new ServerLevel(this, Level.f_46430_, 0, 256, new FlatLevelSource(plain)));
		findDimensions().forEach((id, json) -> addLevel(createLevel(id, json)));
	}

	/**
	 * Datapack dimensions are read straight from classpath JSON. A missing dimension type falls
	 * back to 384 blocks high from y -64 with beds off, and sky light is left as it is unless
	 * given.
	 */
	private ServerLevel createLevel(ResourceLocation id, JsonObject dimension) {
		ResourceLocation type = new ResourceLocation(dimension.get("type").getAsString());
		JsonObject dimType = readJson(DIR + type.m_135827_() + "/dimension_type/" + type.getPath() + ".json");
		if (dimType == null) dimType = new JsonObject();
		int minY = dimType.has("min_y") ? dimType.get("min_y").getAsInt() : -64;
		int height = dimType.has("height") ? dimType.get("height").getAsInt() : 384;
		ServerLevel level = new ServerLevel(this, ResourceKey.m_135785_(Registries.f_256858_, id), minY, height, createGenerator(dimension.getAsJsonObject("generator")));
		level.bedWorks = dimType.has("bed_works") && dimType.get("bed_works").getAsBoolean();
		if (dimType.has("has_skylight")) level.setHasSkyLight(dimType.get("has_skylight").getAsBoolean());
		return level;
	}

	private static ChunkGenerator createGenerator(JsonObject generator) {
		ResourceLocation type = new ResourceLocation(generator.get("type").getAsString());
		Codec<? extends ChunkGenerator> codec = type.toString().equals("minecraft:flat") ? FlatLevelSource.CODEC : BuiltInRegistries.CHUNK_GENERATOR.m_7745_(type);
		if (codec == null) throw new IllegalStateException("Unknown chunk generator type: " + type);
		return codec.decode(generator);
	}

	private static TreeMap<ResourceLocation, JsonObject> findDimensions() {
		TreeMap<ResourceLocation, JsonObject> found = new TreeMap<>();
		try {
			for (URL url : Collections.list(loader().getResources("data"))) {
				if (url.getProtocol().equals("jar")) {
					for (JarEntry e : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) addDimension(e.getName(), found);
				} else {
					Path root = Paths.get(url.toURI()).getParent();
					try (Stream<Path> files = Files.walk(root.resolve("data"), 3)) {
						for (Path p : (Iterable<Path>) files::iterator) addDimension(root.relativize(p).toString().replace(File.separatorChar, '/'), found);
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}

	private static void addDimension(String path, TreeMap<ResourceLocation, JsonObject> found) {
		String[] parts = path.split("/");
		if (parts.length != 4 || !parts[0].equals("data") || !parts[2].equals("dimension") || !parts[3].endsWith(".json")) return;
		ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
		if (!found.containsKey(id)) found.put(id, readJson(path));
	}

	private static JsonObject readJson(String path) {
		try (InputStream in = loader().getResourceAsStream(path)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static ClassLoader loader() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl != null ? cl : IntegratedServer.class.getClassLoader();
	}
}
