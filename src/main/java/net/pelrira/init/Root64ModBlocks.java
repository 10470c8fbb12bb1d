/*
 * Registers one block type, the watervoid portal, in the root64 namespace through a deferred
 * register whose supplier builds a WatervoidPortalBlock when the block registry fires.
 */
package net.pelrira.init;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.pelrira.block.WatervoidPortalBlock;

public class Root64ModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "root64");
	public static final RegistryObject<Block> WATERVOID_PORTAL = REGISTRY.register("watervoid_portal", WatervoidPortalBlock::new);
}
