package com.solsatro.world;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge calls the static handler below for every player on every tick.
 */
@Mod.EventBusSubscriber(modid = "solsatro")
public class RitualHouseGenerator {
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Server side only, at the end of each player tick
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            // Rolled per player: at 20 ticks per second, 1 in 10,000 averages one house every 500
            // seconds below Y 40.
            Player player = event.player;
            // The cast holds only because client-side levels are skipped above.
            ServerLevel level = (ServerLevel) player.m_9236_();

            // Only spawn houses below Y 40
            if (player.m_20186_() < 40.0) {
                // 1 in 10,000 chance per tick
                if (RANDOM.nextInt(10000) == 0) {
                    // Offset of -10 to 9 blocks from the player on each horizontal axis, one block below
                    int dx = RANDOM.nextInt(20) - 10;
                    int dz = RANDOM.nextInt(20) - 10;
                    BlockPos groundPos = player.m_20183_().m_7918_(dx, -1, dz);

                    // Construct the corrupted house structure
                    buildCorruptedHouse(level, groundPos);
                }
            }
        }
    }

    /**
     * Overwrites a 5x5x4 box with its floor at pos. Wall gaps keep whatever blocks were there
     * before.
     */
    private static void buildCorruptedHouse(ServerLevel level, BlockPos pos) {
        int floorSize = 2; // Creates a 5x5 room

        for (int x = -floorSize; x <= floorSize; x++) {
            for (int z = -floorSize; z <= floorSize; z++) {
                for (int y = 0; y <= 3; y++) { // 4 layers tall
                    BlockPos currentPos = pos.m_7918_(x, y, z);

                    // Tested first, so the floor's edge blocks get floor blocks, not wall.
                    if (y == 0) {
                        // Foundation floor, randomly mixing two block types
                        level.m_46597_(currentPos, RANDOM.nextBoolean() ? Blocks.f_50723_.m_49966_() : Blocks.f_50134_.m_49966_());
                    } else if (y == 3 || x == -floorSize || x == floorSize || z == -floorSize || z == floorSize) {
                        // Walls and roof, with roughly one in four blocks left untouched as gaps
                        if (RANDOM.nextInt(4) != 0) {
                            level.m_46597_(currentPos, Blocks.f_50079_.m_49966_());
                        }
                    } else {
                        // Clear air inside
                        level.m_46597_(currentPos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }

        // Decorative blocks in the four inner corners
        level.m_46597_(pos.m_7918_(-1, 1, -1), Blocks.f_50174_.m_49966_());
        // Placed after the loop so its air fill cannot erase them. The ±1 offsets are inner
        // corners only while floorSize is 2.
        level.m_46597_(pos.m_7918_(1, 1, -1), Blocks.f_50174_.m_49966_());
        level.m_46597_(pos.m_7918_(-1, 1, 1), Blocks.f_50174_.m_49966_());
        level.m_46597_(pos.m_7918_(1, 1, 1), Blocks.f_50174_.m_49966_());

        // Center block
        level.m_46597_(pos.m_7918_(0, 1, 0), Blocks.f_50088_.m_49966_());
        
        // Block placed on top of the center block
        level.m_46597_(pos.m_7918_(0, 2, 0), Blocks.f_50310_.m_49966_());
    }
}
