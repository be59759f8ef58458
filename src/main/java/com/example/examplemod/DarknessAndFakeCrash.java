/*
 * Runs on every server-side player tick and keeps one static counter for all players. Every 40
 * counts it replaces at most one matching block in a small box behind the player whose tick hit
 * the multiple. Every 800 counts, a 20% roll sends that player a fake disconnect notice and plays
 * a sound.
 */
package com.example.examplemod;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DarknessAndFakeCrash {

    private static final Random RANDOM = new Random();
    /**
     * Shared by all players and incremented once per player tick, so with four players online it
     * rises by four per server tick and the multiples of 40 and 800 rotate among them.
     */
    private static int timer = 0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            ServerPlayer player = (ServerPlayer) event.player;
            ServerLevel level = player.m_284548_();
            timer++;

            // Hancurkan cahaya di belakang pemain secara perlahan
            if (timer % 40 == 0) {
                snuffTorchesBehindPlayer(level, player);
            }

            // Kickout palsu acak setiap 40 detik
            if (timer % 800 == 0 && RANDOM.nextFloat() < 0.20f) {
                triggerFakeKick(player, level);
            }
        }
    }

    private static void snuffTorchesBehindPlayer(ServerLevel level, ServerPlayer player) {
        Vec3 lookVec = player.m_20154_();
        Vec3 behindVec = player.m_20182_().m_82546_(lookVec.m_82490_(4.0));
        // The (int) casts truncate toward zero, so 3.7 becomes 3 but -3.7 becomes -3; the height
        // comes from m_20186_() rather than from behindVec.
        BlockPos behindPos = new BlockPos((int) behindVec.f_82479_, (int) player.m_20186_(), (int) behindVec.f_82481_);

        // Scans a 5 × 4 × 5 box of 100 positions around behindPos, with x and z from -2 to 2 and y
        // from -1 to 2, visiting x first, then y, then z.
        for (int x = -2; x <= 2; x++) {
            for (int y = -1; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos targetPos = behindPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(targetPos);

                    if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_)) {
                        // Only blocks matching f_50081_ or f_50082_ are replaced, with the default
                        // state of f_50174_ and flag 3; the return after the sound ends the whole
                        // scan, so at most one block changes per call.
                        level.m_7731_(targetPos, Blocks.f_50174_.m_49966_(), 3);
                        level.m_5594_(null, targetPos, SoundEvents.f_11937_, SoundSource.BLOCKS, 0.7f, 0.5f);
                        return; // Padamkan hanya 1 obor per pengecekan agar lebih horror
                    }
                }
            }
        }
    }

    private static void triggerFakeKick(ServerPlayer player, ServerLevel level) {
        // Five chat lines are sent in order and the sound plays after them; nothing here
        // disconnects the player.
        player.m_213846_(Component.m_237113_("§c========================================"));
        player.m_213846_(Component.m_237113_("§4Connection Lost"));
        player.m_213846_(Component.m_237113_("§fInternal Exception: java.io.IOException: Broken Protocol"));
        player.m_213846_(Component.m_237113_("§7Reason: Entity 'Steve_404' forced close."));
        player.m_213846_(Component.m_237113_("§c========================================"));

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11894_, SoundSource.HOSTILE, 0.5f, 0.1f);
    }
}
