// Stand-in for Minecraft/Forge: plain replacement, not the game.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class WorldGenRegion implements WorldGenLevel {
	private final ServerLevel level;

	public WorldGenRegion(ServerLevel level) { this.level = level; }

	public ServerLevel m_6018_() { return level; }
	public int m_141928_() { return level.m_141928_(); }
	public int m_141937_() { return level.m_141937_(); }
	public BlockEntity m_7702_(BlockPos pos) { return level.m_7702_(pos); }
	public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }
	public int m_6924_(Heightmap.Types type, int x, int z) { return level.m_6924_(type, x, z); }
	public boolean m_5776_() { return false; }
	public int m_45517_(LightLayer layer, BlockPos pos) { return level.m_45517_(layer, pos); }
	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { return level.m_6249_(except, box, filter); }
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { return level.m_6443_(type, box, filter); }
	public List<? extends Player> m_6907_() { return level.m_6907_(); }
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return level.m_7731_(pos, state, flags); }
	public boolean m_46961_(BlockPos pos, boolean drop) { return level.m_46961_(pos, drop); }
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
	public RandomSource m_213780_() { return level.m_213780_(); }
}
