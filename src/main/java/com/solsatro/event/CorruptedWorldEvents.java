/*
 * On each server-side end-of-tick, picks one random block near a player. With small chances it
 * turns an ordinary torch into a redstone torch or flips a door between open and closed. Both
 * changes write the block state directly, with no player action involved.
 */
package com.solsatro.event;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro")
public class CorruptedWorldEvents {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            Player player = event.player;
            ServerLevel level = (ServerLevel) player.m_9236_();

            int radius = 12;
            // Offsets span -12 to 11 horizontally and -3 to 2 vertically, since nextInt excludes
            // its bound.
            int rx = RANDOM.nextInt(radius * 2) - radius;
            int ry = RANDOM.nextInt(6) - 3;
            int rz = RANDOM.nextInt(radius * 2) - radius;

            BlockPos targetPos = player.m_20183_().m_7918_(rx, ry, rz);
            BlockState state = level.m_8055_(targetPos);

            // Occasionally swap a nearby torch for a redstone torch
            if (state.m_60713_(Blocks.f_50081_) && RANDOM.nextInt(200) == 0) {
                 // Happens only when the sampled block is a torch and a 1 in 200 roll also
                 // succeeds.
                 level.m_46597_(targetPos, Blocks.f_50174_.m_49966_()); // redstone torch
            }
            
            // Doors opening/closing
            if (state.m_60734_() instanceof DoorBlock && RANDOM.nextInt(300) == 0) {
                // Play door animation silently by just forcing its state
                boolean isOpen = state.m_61143_(DoorBlock.f_52727_);
                // Writes the sampled state back with f_52727_ inverted; only this one block's
                // state is set.
                level.m_46597_(targetPos, state.m_61124_(DoorBlock.f_52727_, !isOpen));
            }
        }
    }
}
