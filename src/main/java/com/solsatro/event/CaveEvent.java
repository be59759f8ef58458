/*
 * Tracks how long each player stays underground. While they do, it plays a sound at 60 seconds,
 * restarts the count after 1300 ticks, and now and then replaces stone or deepslate three blocks
 * above them. The count lives in a map keyed by player UUID, read at the start of each server-side
 * end-of-tick and written back at its end. Every branch must therefore leave caveTimer holding the
 * value to keep.
 */
package com.solsatro.event;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro")
public class CaveEvent {

    private static final Random RANDOM = new Random();
    
    // Event: Trickster Cave, its cave time kept for each player
    private static final Map<UUID, Integer> caveTimers = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            Player player = event.player;
            ServerLevel level = (ServerLevel) player.m_9236_();
            // A player with no entry starts at 0.
            int caveTimer = caveTimers.getOrDefault(player.m_20148_(), 0);
            
            // Underground needs both conditions: below y 50, and m_45527_ false at the player's
            // block.
            boolean inCave = player.m_20186_() < 50 && !level.m_45527_(player.m_20183_());
            
            if (inCave) {
                // One per tick, so 1200 is 60 seconds.
                caveTimer++;
                
                // 60 seconds in cave
                if (caveTimer == 1200) {
                    // The test is for exact equality, so the sound plays once per cycle, placed 5
                    // blocks off the player's position rather than at it.
                    level.m_5594_(null, player.m_20183_().m_122013_(5), SoundEvents.f_12442_, 
                        SoundSource.AMBIENT, 1.5F, 0.5F);
                }
                
                // After 65 seconds the timer restarts; the shifted position is computed but not used
                if (caveTimer >= 1300) {
                    // With this reset, the sound repeats every 1300 ticks spent underground.
                    caveTimer = 0;
                    int offsetX = RANDOM.nextBoolean() ? 8 : -8;
                    int offsetZ = RANDOM.nextBoolean() ? 8 : -8;
                    
                    BlockPos pos = player.m_20183_();
                    pos = pos.m_7918_(offsetX, 0, offsetZ);
                }
                
                // Occasionally replace the block above the player's head
                if (RANDOM.nextInt(1500) == 0) {
                    // Reached on a 1 in 1500 roll per tick, about once every 75 seconds
                    // underground on average.
                    BlockPos roofPos = player.m_20183_().m_6630_(3); // above head
                    if (level.m_8055_(roofPos).m_60713_(Blocks.f_50069_) || level.m_8055_(roofPos).m_60713_(Blocks.f_152550_)) { // stone or deepslate
                        // Only those two blocks are replaced, so ores, air or placed blocks above
                        // the player stay as they are.
                        level.m_46597_(roofPos, Blocks.f_50752_.m_49966_());
                    }
                }
            } else if (caveTimer > 0) {
                // Leaving lowers the count by one per tick, so returning soon resumes near the old
                // value; leaving at 1000 takes 1000 ticks to reach 0.
                caveTimer--; // slowly decay
            }
            // Written every tick, even when the value is unchanged.
            caveTimers.put(player.m_20148_(), caveTimer);
        }
    }
}
