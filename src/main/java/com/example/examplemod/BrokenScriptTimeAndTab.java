/*
 * Runs two server-side scares from the level tick: a time glitch that keeps pushing the overworld
 * clock forward and then sets it to 18000, and fake join or leave chat lines for the players of
 * one level. Both are driven by one static counter shared by every level that passes the tick
 * check, so the glitch can be started while one level ticks and carried out while another does.
 */
package com.example.examplemod;

import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BrokenScriptTimeAndTab {

    private static final Random RANDOM = new Random();
    /**
     * Incremented once per qualifying level tick, not once per server tick: with three levels
     * ticking it rises by three each server tick, and each multiple of 400 falls on whichever
     * level is ticking at that moment.
     */
    private static int glitchTimer = 0;
    private static boolean isTimeGlitchActive = false;
    private static int glitchDuration = 0;

    private static final String[] FAKE_PLAYERS = {"Steve_404", "NULL_ENTITY", "CorruptedScript", "UnknownUser", "SystemAdmin"};

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.level.m_5776_()) {
            ServerLevel level = (ServerLevel) event.level;
            glitchTimer++;

            // Loncat waktu (Time Glitch)
            if (!isTimeGlitchActive && glitchTimer % 400 == 0 && RANDOM.nextFloat() < 0.20f) {
                isTimeGlitchActive = true;
                // Draws 100 to 249; at 100 the overworld adds 100 × 800 = 80,000 over the glitch
                // before the value is set to 18000.
                glitchDuration = 100 + RANDOM.nextInt(150); // Durasi glitch
            }

            // Only the overworld keeps the time, so only its ticks jump it, count the glitch down
            // and end it at midnight.
            if (isTimeGlitchActive && level.m_46472_() == Level.f_46428_) {
                level.m_8615_(level.m_46468_() + 800L); // Lompat waktu 800 tick setiap tick
                
                glitchDuration--;
                if (glitchDuration <= 0) {
                    isTimeGlitchActive = false;
                    // Set waktu ke tengah malam
                    level.m_8615_(18000L); 
                }
            }

            // Player join/leave fake log setiap 20 detik
            if (glitchTimer % 400 == 0 && RANDOM.nextFloat() < 0.15f) {
                // Shares the counter with the glitch start, so on a multiple of 400 both rolls are
                // made independently; only the level that reached the multiple is passed on.
                triggerFakePlayerEvent(level);
            }
        }
    }

    private static void triggerFakePlayerEvent(ServerLevel level) {
        // The name and isJoin are drawn once per call, so every player in the level sees the same
        // fake name and the same kind of event.
        String fakeName = FAKE_PLAYERS[RANDOM.nextInt(FAKE_PLAYERS.length)];
        boolean isJoin = RANDOM.nextBoolean();

        for (ServerPlayer player : level.m_6907_()) {
            if (isJoin) {
                player.m_213846_(Component.m_237113_("§e" + fakeName + " joined the game"));
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.5f, 0.5f);
                
                // Chat palsu mengikuti pesan join
                player.m_20194_().execute(() -> {
                    player.m_213846_(Component.m_237113_("<" + fakeName + "> §cLEAVE NOW LEAVE NOW"));
                });
            } else {
                player.m_213846_(Component.m_237113_("§e" + fakeName + " left the game"));
            }
        }
    }
}
