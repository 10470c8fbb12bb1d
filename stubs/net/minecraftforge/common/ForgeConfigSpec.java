// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
	private final List<ConfigValue<?>> values;

	private ForgeConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
	}

	@Override
	public void acceptConfig(Map<String, String> file) {
		for (ConfigValue<?> v : values) v.load(file);
	}

	public static class Builder {
		private final List<String> path = new ArrayList<>();
		private final List<ConfigValue<?>> values = new ArrayList<>();

		/**
		 * The comment text is dropped here, while Forge's builder attaches it to the next defined
		 * value.
		 */
		public Builder comment(String... comment) {
			return this;
		}

		public DoubleValue defineInRange(String p, double defaultValue, double min, double max) {
			List<String> full = new ArrayList<>(path);
			full.addAll(Arrays.asList(p.split("\\.")));
			DoubleValue v = new DoubleValue(full, defaultValue, min, max);
			values.add(v);
			return v;
		}

		public ForgeConfigSpec build() {
			return new ForgeConfigSpec(new ArrayList<>(values));
		}
	}

	public abstract static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path;
		private final T defaultValue;
		private T value;

		ConfigValue(List<String> path, T defaultValue) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.value = defaultValue;
		}

		@Override
		public T get() {
			return value;
		}

		abstract T parse(String raw);

		void load(Map<String, String> file) {
			String raw = file.get(String.join(".", path));
			// Forge looks a value up by its full path only; this second lookup by the last key is
			// not in Forge.
			if (raw == null) raw = file.get(path.get(path.size() - 1));
			T parsed = raw == null ? null : parse(raw);
			value = parsed == null ? defaultValue : parsed;
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		private final double min;
		private final double max;

		DoubleValue(List<String> path, double defaultValue, double min, double max) {
			super(path, defaultValue);
			this.min = min;
			this.max = max;
		}

		@Override
		Double parse(String raw) {
			try {
				double d = Double.parseDouble(raw);
				return d >= min && d <= max ? d : null;
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}
}
