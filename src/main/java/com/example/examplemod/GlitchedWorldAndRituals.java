package com.example.examplemod;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GlitchedWorldAndRituals {

    private static final Random RANDOM = new Random();
    private static int timer = 0;

    private static final String[] SYSTEM_ERRORS = {
        "§4[CRITICAL ERROR] Failed to load entity: Unknown_User",
        "§c[SYSTEM] Memory leak detected at chunk (0, 0)",
        "§4EXCEPTION: NullPointerException in RenderGlobal.java:404",
        "§c[WARNING] Broken protocol detected. Force quitting in... NaN",
        "§4FATAL ERROR: GlitchEngine.dll has stopped responding!"
    };

    // Memicu ritual jika pemain memasang blok tertentu di atas salah satu dari dua blok dasar tertentu
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_()) return;

        BlockPos pos = event.getPos();
        // The cast is reached only after the m_5776_ check above.
        ServerLevel level = (ServerLevel) event.getLevel();

        // Cek blok yang dipasang dan blok di bawahnya
        if (level.m_8055_(pos).m_60713_(Blocks.f_50174_)) {
            // The trigger is read back from the level at pos, not taken from the event's placed
            // state.
            BlockPos blockBelow = pos.m_7495_();
            if (level.m_8055_(blockBelow).m_60713_(Blocks.f_50723_) || level.m_8055_(blockBelow).m_60713_(Blocks.f_50080_)) {
                // There is no cooldown, so every matching placement builds the pillar again.
                triggerGlassPillarRitual(level, pos);
            }
        }
    }

    private static void triggerGlassPillarRitual(ServerLevel level, BlockPos startPos) {
        // Buat pilar kaca dari posisi pemasangan hingga ke langit
        for (int y = startPos.m_123342_(); y <= 319; y++) {
            // Starts at the placed block's own height, so the trigger block is overwritten too.
            // The bound 319 is inclusive; from y=64 that sets 256 blocks. If startPos is above
            // 319, no glass is placed but the bolt and sound still follow.
            BlockPos glassPos = new BlockPos(startPos.m_123341_(), y, startPos.m_123343_());
            
            // Pilih acak salah satu dari dua jenis kaca
            if (RANDOM.nextBoolean()) {
                // Each block gets its own coin flip between the two glass types.
                level.m_7731_(glassPos, Blocks.f_50214_.m_49966_(), 3);
            } else {
                level.m_7731_(glassPos, Blocks.f_50215_.m_49966_(), 3);
            }
        }

        // Panggil petir di posisi awal pilar untuk estetika horor
        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        // When m_20615_ returns null only the bolt is skipped, and the sound below still plays.
        if (lightning != null) {
            // Integer block coordinates are passed with no +0.5, so the bolt sits at the block's
            // corner.
            lightning.m_6027_(startPos.m_123341_(), startPos.m_123342_(), startPos.m_123343_());
            level.m_7967_(lightning);
        }

        level.m_5594_(null, startPos, SoundEvents.f_12377_.m_203334_(), SoundSource.BLOCKS, 2.0f, 0.1f);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            ServerPlayer player = (ServerPlayer) event.player;
            ServerLevel level = player.m_284548_();
            timer++;

            // Setiap 15 detik (300 ticks), tampilkan error sistem palsu ke layar
            if (timer % 300 == 0) {
                // The error roll and the view-turn roll below are independent, so both can happen
                // together.
                if (RANDOM.nextFloat() < 0.20f) {
                    String errorMsg = SYSTEM_ERRORS[RANDOM.nextInt(SYSTEM_ERRORS.length)];
                    player.m_213846_(Component.m_237113_(errorMsg));
                    
                    // Putar suara error sistem yang mematikan
                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_12209_.m_203334_(), SoundSource.PLAYERS, 1.0f, 0.1f);
                }

                // Teleportasi visual ilusi: Putar pandangan pemain secara tiba-tiba
                if (RANDOM.nextFloat() < 0.15f) {
                    // Yaw and pitch are set before m_6021_, so the position it sends to the client
                    // carries the turned view.
                    // Rotasikan pandangan secara acak hingga 45 derajat
                    // The yaw change is uniform in -45..45 degrees and the pitch change in
                    // -20..20.
                    player.m_146922_(player.m_146908_() + (RANDOM.nextFloat() * 90 - 45));
                    player.m_146926_(player.m_146909_() + (RANDOM.nextFloat() * 40 - 20));
                    player.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                    
                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 0.8f, 0.2f);
                }
            }
        }
    }
}
