package com.solsatro.world;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro")
public class RitualStructureGenerator {
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The cast below depends on this server-side check.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            Player player = event.player;
            ServerLevel level = (ServerLevel) player.m_9236_();

            // 1-in-12000 chance per tick for the player to stumble upon a ritual site
            if (RANDOM.nextInt(12000) == 0) {
                // Offset of -20 to 19 blocks from the player on each horizontal axis
                int dx = RANDOM.nextInt(40) - 20;
                int dz = RANDOM.nextInt(40) - 20;
                BlockPos targetPos = player.m_20183_().m_7918_(dx, 0, dz);
                // Height comes from the WORLD_SURFACE heightmap, so the player's own Y does not
                // set the site's level.
                BlockPos spawnPos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, targetPos);

                generateRitual(level, spawnPos);
            }
        }
    }

    /**
     * Sets six blocks, a plus of four around the center and one above it, overwriting whatever was
     * there.
     */
    private static void generateRitual(ServerLevel level, BlockPos pos) {
        // Center block
        level.m_46597_(pos, Blocks.f_50088_.m_49966_());

        // Blocks on the four horizontal sides
        level.m_46597_(pos.m_122012_(), Blocks.f_50723_.m_49966_());
        level.m_46597_(pos.m_122019_(), Blocks.f_50723_.m_49966_());
        level.m_46597_(pos.m_122029_(), Blocks.f_50723_.m_49966_());
        level.m_46597_(pos.m_122024_(), Blocks.f_50723_.m_49966_());

        // Block on top of the center
        level.m_46597_(pos.m_7494_(), Blocks.f_50174_.m_49966_());
    }
}
