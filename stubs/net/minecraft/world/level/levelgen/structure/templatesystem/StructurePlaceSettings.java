// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
	private Mirror mirror = Mirror.NONE;
	private Rotation rotation = Rotation.NONE;
	private BlockPos rotationPivot = BlockPos.ZERO;
	private final List<StructureProcessor> processors = new ArrayList<>();

	public StructurePlaceSettings m_74377_(Mirror m) { mirror = m; return this; }
	public StructurePlaceSettings m_74379_(Rotation r) { rotation = r; return this; }
	/**
	 * The flag is dropped here, while Minecraft's settings object keeps it.
	 */
	public StructurePlaceSettings m_74392_(boolean b) { return this; }
	public StructurePlaceSettings m_74383_(StructureProcessor p) { processors.add(p); return this; }

	public Mirror getMirror() { return mirror; }
	public Rotation getRotation() { return rotation; }
	public BlockPos getRotationPivot() { return rotationPivot; }
	public List<StructureProcessor> getProcessors() { return processors; }
}
