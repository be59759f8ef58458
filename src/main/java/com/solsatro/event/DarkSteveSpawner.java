/*
 * Spawns Dark Steve at random around each player on the server. It spawns more often when the
 * player stands on dirt or coarse dirt, the soils that CorruptedForestEvent leaves behind. The
 * spawn point is 25 to 39 blocks away in a random direction, moved up to the column's surface and
 * centred on the block.
 */
package com.solsatro.event;

import com.solsatro.entity.DarkSteveEntity;
import com.solsatro.entity.ModEntities;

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
public class DarkSteveSpawner {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            Player player = event.player;
            ServerLevel level = (ServerLevel) player.m_9236_();
            
            // Check if the player is standing on the corrupted ground blocks
            BlockPos feetPos = player.m_20183_().m_7495_();
            // Reads the block one below the player's position, the block under their feet.
            boolean inCorruptedZone = level.m_8055_(feetPos).m_60713_(Blocks.f_50493_) || 
                                      level.m_8055_(feetPos).m_60713_(Blocks.f_50546_); // dirt/coarse dirt
            
            // Higher chance to spawn if in corrupted zone
            int spawnChance = inCorruptedZone ? 1200 : 6000;
            
            // A 1 in 1200 chance per tick is about once a minute on decayed soil; 1 in 6000 is
            // about once every five minutes elsewhere.
            if (RANDOM.nextInt(spawnChance) == 0) {
                // Pick a point 25-39 blocks away in a random direction
                int distance = 25 + RANDOM.nextInt(15);
                // A uniform angle over the full circle.
                double angle = RANDOM.nextDouble() * Math.PI * 2;
                
                // The int cast truncates toward zero, so -10.7 becomes -10. With the player at x
                // 100, z 200, angle 0 and distance 30, the point is 130, 200.
                int spawnX = (int) (player.m_20185_() + Math.cos(angle) * distance);
                int spawnZ = (int) (player.m_20189_() + Math.sin(angle) * distance);
                
                // Find surface block
                BlockPos spawnPos = new BlockPos(spawnX, 0, spawnZ);
                // The y passed in is replaced by the column's WORLD_SURFACE height.
                spawnPos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, spawnPos);

                // A null result skips the spawn.
                DarkSteveEntity darkSteve = ModEntities.DARK_STEVE.get().m_20615_(level);
                if (darkSteve != null) {
                    // Adding 0.5 centres it on the block; the yaw is random from 0 to 360 and the
                    // pitch is 0.
                    darkSteve.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, RANDOM.nextFloat() * 360f, 0f);
                    // The entity is added only when m_45786_ accepts it.
                    if (level.m_45786_(darkSteve)) {
                        level.m_7967_(darkSteve);
                    }
                }
            }
        }
    }
}
