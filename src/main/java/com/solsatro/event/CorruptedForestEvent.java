/*
 * Slowly strips the land around each player on the server. On roughly one tick in ten it samples
 * one block within a 30 by 8 by 30 box, clears it if it is leaves, and turns grass into dirt or
 * coarse dirt. Those two soils are what DarkSteveSpawner checks under a player's feet, so standing
 * on decayed ground makes Dark Steve spawn more often.
 */
package com.solsatro.event;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro")
public class CorruptedForestEvent {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            Player player = event.player;
            ServerLevel level = (ServerLevel) player.m_9236_();
            
            // Periodically decay a random block around the player
            if (RANDOM.nextInt(10) == 0) { // approx every 10 ticks
                int radius = 15;
                // nextInt(30) minus 15 gives -15 to 14, one block more on the negative side; ry
                // likewise spans -4 to 3.
                int rx = RANDOM.nextInt(radius * 2) - radius;
                int ry = RANDOM.nextInt(8) - 4;
                int rz = RANDOM.nextInt(radius * 2) - radius;
                BlockPos targetPos = player.m_20183_().m_7918_(rx, ry, rz);
                // Only one block is read, so each successful roll changes at most one block.
                BlockState state = level.m_8055_(targetPos);
                
                // Strip leaves
                if (state.m_60734_() instanceof LeavesBlock) {
                    // Any LeavesBlock is replaced, whatever its kind.
                    level.m_46597_(targetPos, Blocks.f_50016_.m_49966_()); // air
                }
                
                // Turn grass into bare soil
                if (state.m_60713_(Blocks.f_50440_)) {
                     // Even odds between the two soil blocks.
                     if (RANDOM.nextBoolean()) {
                         level.m_46597_(targetPos, Blocks.f_50493_.m_49966_()); // dirt
                     } else {
                         level.m_46597_(targetPos, Blocks.f_50546_.m_49966_()); // coarse dirt
                     }
                }
            }
        }
    }
}
