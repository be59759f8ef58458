/*
 * Every 120 counts of a static counter shared by all server-side player ticks, checks the player
 * whose tick landed on the count. If that player is below Y 50, or m_45527_ is false for their
 * position, a 35% roll plays one of four sounds and spawns particles a few blocks away.
 */
package com.example.examplemod;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FakeCaveMiningHandler {

    private static final Random RANDOM = new Random();
    private static int caveTimer = 0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            ServerPlayer player = (ServerPlayer) event.player;
            ServerLevel level = player.m_284548_();
            caveTimer++;

            // Memicu suara palsu di kegelapan gua
            if (caveTimer % 120 == 0) { // Setiap 6 detik
                // Either condition is enough, so a player at Y 70 still counts when m_45527_
                // returns false for their block.
                boolean isUnderground = player.m_20186_() < 50 || !level.m_45527_(player.m_20183_());
                
                if (isUnderground && RANDOM.nextFloat() < 0.35f) {
                    playFakeMiningSounds(level, player);
                }
            }
        }
    }

    private static void playFakeMiningSounds(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        
        // Hitung lokasi suara acak di sekitar 3 sampai 6 blok dari player
        int offsetX = (RANDOM.nextBoolean() ? 1 : -1) * (3 + RANDOM.nextInt(4));
        // X and Z each get a size of 3 to 6 with a random sign, so neither is ever within 2 of the
        // player; for example, true and 2 give +5. Y is -1, 0 or 1.
        int offsetY = RANDOM.nextInt(3) - 1;
        int offsetZ = (RANDOM.nextBoolean() ? 1 : -1) * (3 + RANDOM.nextInt(4));
        BlockPos soundPos = playerPos.m_7918_(offsetX, offsetY, offsetZ);

        // Pilih jenis suara horor bawah tanah
        int soundType = RANDOM.nextInt(4);

        // nextInt(4) yields 0 to 3, so every value has an arm and exactly one sound plays per
        // call.
        switch (soundType) {
            case 0 -> level.m_5594_(null, soundPos, SoundEvents.f_12446_, SoundSource.BLOCKS, 1.0f, 0.9f);
            case 1 -> level.m_5594_(null, soundPos, SoundEvents.f_12442_, SoundSource.BLOCKS, 0.9f, 0.8f);
            case 2 -> level.m_5594_(null, soundPos, SoundEvents.f_12447_, SoundSource.BLOCKS, 1.0f, 0.7f);
            case 3 -> level.m_5594_(null, soundPos, SoundEvents.f_11993_, SoundSource.BLOCKS, 0.8f, 0.9f);
        }

        // Spawn partikel di lokasi suara tersebut untuk menambah efek visual
        level.m_8767_(ParticleTypes.f_123797_, 
            soundPos.m_123341_() + 0.5, soundPos.m_123342_() + 0.5, soundPos.m_123343_() + 0.5, 
            5, 0.2, 0.2, 0.2, 0.1);
    }
}
