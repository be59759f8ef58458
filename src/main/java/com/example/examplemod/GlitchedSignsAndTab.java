package com.example.examplemod;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GlitchedSignsAndTab {

    private static final Random RANDOM = new Random();
    private static int timer = 0;

    private static final String[] SIGN_TEXTS = {
        "GET OUT",
        "HELP ME",
        "BEHIND YOU",
        "STOP",
        "LEAVE NOW",
        "§kSYSTEM_ERR",
        "NO ESCAPE"
    };

    // Ubah teks papan tanda secara acak setelah dipasang
    @SubscribeEvent
    public static void onSignPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel().m_5776_()) return;

        BlockPos pos = event.getPos();
        BlockEntity be = event.getLevel().m_7702_(pos);

        // Any block entity that is not a SignBlockEntity, including null, fails the instanceof and
        // nothing changes.
        if (be instanceof SignBlockEntity sign) {
            // 40% kemungkinan teks papan tanda diubah
            if (RANDOM.nextFloat() < 0.40f) {
                String randomText = SIGN_TEXTS[RANDOM.nextInt(SIGN_TEXTS.length)];
                SignText frontText = sign.m_277142_();
                
                // Update teks baris ke-0 (baris pertama)
                SignText newText = frontText.m_276913_(0, Component.m_237113_("§c" + randomText));
                sign.m_276956_(newText, true);
                sign.m_6596_(); // Tandai perubahan agar disimpan
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            ServerPlayer player = (ServerPlayer) event.player;
            ServerLevel level = player.m_284548_();
            timer++;

            // Setiap 10 detik, pantau area sekitar untuk mengacak ulang tulisan papan tanda secara real-time
            if (timer % 200 == 0) {
                corruptNearbySigns(level, player);

                // Ubah tab list dengan teks aneh
                if (RANDOM.nextFloat() < 0.25f) {
                    // The header and footer are fixed strings, so every later hit sends the same
                    // text again.
                    player.setTabListHeaderFooter(
                        Component.m_237113_("§c=== CORRUPTED SERVER ==="),
                        Component.m_237113_("§4Players online: 2 (1 Hidden)")
                    );
                }
            }
        }
    }

    private static void corruptNearbySigns(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        int radius = 8;

        // Covers 17 × 7 × 17 = 2023 positions, with x and z from -8 to 8 and y from -3 to 3; every
        // sign found gets its own 30% roll, so several can change in one pass.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos targetPos = playerPos.m_7918_(x, y, z);
                    BlockEntity be = level.m_7702_(targetPos);

                    if (be instanceof SignBlockEntity sign) {
                        if (RANDOM.nextFloat() < 0.30f) {
                            String msg = SIGN_TEXTS[RANDOM.nextInt(SIGN_TEXTS.length)];
                            // Writes line index 1 with a §4 prefix, while placement writes index 0
                            // with §c, so the two paths change different lines.
                            SignText newText = sign.m_277142_().m_276913_(1, Component.m_237113_("§4" + msg));
                            sign.m_276956_(newText, true);
                            sign.m_6596_();
                        }
                    }
                }
            }
        }
    }
}
