// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;

public class RecordItem extends Item {
	private final int analogOutput;
	private final Supplier<SoundEvent> sound;
	private final int lengthInTicks;

	public RecordItem(int comparatorValue, Supplier<SoundEvent> soundSupplier, Item.Properties properties, int lengthInTicks) {
		super(properties);
		this.analogOutput = comparatorValue;
		this.sound = soundSupplier;
		this.lengthInTicks = lengthInTicks;
	}

	public SoundEvent getSound() { return sound.get(); }
	public int getLengthInTicks() { return lengthInTicks; }
}
