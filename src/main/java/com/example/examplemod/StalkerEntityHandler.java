/*
 * Runs one hidden stalker entity that spawns behind a player and vanishes when approached or
 * looked at. The reference and timer are static, so the whole server has at most one stalker at a
 * time. The player whose tick is running drives each check. Every 400 increments with no stalker,
 * a 30% roll calls the spawn helper. Each later tick either clears a reference that fails the
 * liveness check or tests distance and facing against the ticking player.
 */
package com.example.examplemod;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StalkerEntityHandler {

    private static final Random RANDOM = new Random();
    private static EnderMan activeStalker = null;
    private static int checkTimer = 0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;

        ServerPlayer player = (ServerPlayer) event.player;
        ServerLevel level = player.m_284548_();

        checkTimer++;

        if (checkTimer % 400 == 0 && activeStalker == null) {
            if (RANDOM.nextFloat() < 0.3f) {
                spawnStalkerBehindPlayer(player, level);
            }
        }

        if (activeStalker != null) {
            if (!activeStalker.m_6084_()) {
                activeStalker = null;
                return;
            }

            activeStalker.m_20340_(false);

            Vec3 lookVec = player.m_20154_();
            // This is the normalised direction from the player to the stalker, so the dot product
            // depends only on direction, not distance.
            Vec3 playerToStalker = activeStalker.m_20182_().m_82546_(player.m_20182_()).m_82541_();
            double dotProduct = lookVec.m_82526_(playerToStalker);
            double distance = player.m_20270_(activeStalker);

            // Troppo vicino: lo stalker sparisce con un suono
            if (distance < 3.5) {
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11850_, SoundSource.HOSTILE, 2.0f, 0.2f);
                player.m_213846_(Component.m_237113_("§k1234567890"));
                activeStalker.m_146870_();
                activeStalker = null;
                return;
            }

            // Il giocatore guarda verso lo stalker da lontano
            if (dotProduct > 0.6 && distance > 5.0 && RANDOM.nextFloat() < 0.1f) {
                level.m_5594_(null, activeStalker.m_20183_(), SoundEvents.f_11983_, SoundSource.HOSTILE, 1.0f, 0.1f);
                activeStalker.m_146870_();
                activeStalker = null;
            }
        }
    }

    private static void spawnStalkerBehindPlayer(ServerPlayer player, ServerLevel level) {
        Vec3 lookVec = player.m_20154_();
        // Steps 8 units back along the look vector from the player's position.
        Vec3 spawnVec = player.m_20182_().m_82546_(lookVec.m_82490_(8.0));

        // The int casts truncate toward zero, so −3.7 becomes −3. Height comes from the player,
        // not spawnVec.
        BlockPos spawnPos = new BlockPos((int) spawnVec.f_82479_, (int) player.m_20186_(), (int) spawnVec.f_82481_);

        activeStalker = EntityType.f_20566_.m_20615_(level);
        // If creation returns null, the reference stays null, and the next chance comes at the
        // next multiple of 400.
        if (activeStalker != null) {
            activeStalker.m_7678_(spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_(), player.m_146908_(), 0.0f);

            activeStalker.m_6593_(Component.m_237113_(""));
            activeStalker.m_20340_(false);

            level.m_7967_(activeStalker);
        }
    }
}
