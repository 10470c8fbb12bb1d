package net.pelrira.manager;

import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.pelrira.block.WatervoidPortalBlock;

@Mod.EventBusSubscriber(modid = "root64", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WatervoidManager {

    /**
     * The event is not cancelled here, so the held item's normal use still goes ahead after the
     * portal spawns.
     */
    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.RightClickBlock event) {
        // Check the held trigger item
        if (event.getItemStack().m_41720_() == Items.f_42409_) {
            Level world = event.getLevel();
            
            // Check that the portal base block is clicked from the top
            if (world.m_8055_(event.getPos()).m_60734_() == Blocks.f_50377_ && event.getFace() == Direction.UP) {
                // Play the activation sound
                world.m_5594_(null, event.getPos(), SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0f, 1.0f);
                
                // Spawn the portal above the clicked block
                WatervoidPortalBlock.portalSpawn(world, event.getPos().m_7494_());
            }
        }
    }
}
