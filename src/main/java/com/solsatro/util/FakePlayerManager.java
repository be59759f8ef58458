/*
 * Runs one fake player at a time on the server. While idle it waits for a randomly scheduled tick,
 * then picks a name and UUID and broadcasts a JOIN packet. It may then send one chat line, and
 * later it broadcasts LEAVE and schedules the next appearance. tick() is the only public entry and
 * drives all of this, with the instance fields holding the current fake and the schedule between
 * calls.
 */
package com.solsatro.util;

import com.solsatro.SolsaTroMod;
import com.solsatro.config.ModConfig;
import com.solsatro.network.ModNetwork;
import com.solsatro.network.packet.FakePlayerPacket;

import java.util.Random;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/**
 * Manages the fake player appearance system.
 * Fake players appear and leave over time and send cryptic messages.
 *
 * NOTE: Because fake players are client-side only (there's no entity),
 * we use NetworkPackets to send the names/text to the client.
 */
public class FakePlayerManager {
    private static final String[] NAMES = {
        "UNKNOWN", "NULL", "ECHO", "HELP_ME", "CORRUPTED",
        "LOST_USER", "VOID", "ERROR404", "ENTITY", "GHOST",
        "WATCHER", "BLACKOUT", "000000", "NOTHING", "????"
    };

    private static final String[] MESSAGES = {
        "can you hear me", "protocol 7...", "don't look",
        "I was a player once", "the breach is permanent",
        "help me", "they're watching", "error...", "you shouldn't be here",
        "null reference", ".....", "do not trust the hollow", "three seconds"
    };

    /**
     * Zero means no appearance is scheduled yet; the first enabled tick replaces it with a real
     * target.
     */
    private long nextAppearanceTick = 0;
    private boolean active = false;
    private String currentName = "";
    private UUID currentId = null;
    /**
     * Counts tick() calls since the join, not world time. chatTicks (40..99) and leaveTicks
     * (400..1799) are drawn once per appearance in spawnFake.
     */
    private int activeTicks = 0;
    private int chatTicks = 0;
    private int leaveTicks = 0;
    private final Random random = new Random();

    public void tick(ServerLevel level) {
        // When disabled nothing advances, so an active fake stays until fake players are enabled
        // again.
        if (!ModConfig.COMMON.enableFakePlayers.get()) return;

        long currentTick = level.m_46467_();

        if (!active) {
            if (nextAppearanceTick == 0) {
                scheduleNext(currentTick);
            }
            if (currentTick >= nextAppearanceTick) {
                spawnFake(level);
            }
        } else {
            // Incremented before the checks, so a chatTicks of 40 fires on the fortieth active
            // tick. The equality test makes the 40% chat roll happen once per appearance. Because
            // chatTicks is always below leaveTicks, the roll comes before leaving.
            activeTicks++;

            // Fake player says something after a delay, drawn once at the join
            if (activeTicks == chatTicks && random.nextFloat() < 0.4f) {
                sendCrypticMessage(level);
            }

            // Leave after a short time, also drawn at the join
            if (activeTicks > leaveTicks) {
                // Strict greater-than: with leaveTicks 400 the fake leaves on the 401st active
                // tick.
                despawnFake(level);
            }
        }
    }

    private void scheduleNext(long currentTick) {
        int minTicks = ModConfig.COMMON.fakePlayerMinInterval.get() * 1200;
        int maxTicks = ModConfig.COMMON.fakePlayerMaxInterval.get() * 1200;
        // Config values are multiplied by 1200 ticks per minute. For example, min 10 and max 30
        // gives 12000 + nextInt(24000), which is 12000..35999 ticks ahead. Math.max keeps the
        // bound positive when max is not above min, which makes the wait exactly minTicks.
        nextAppearanceTick = currentTick + minTicks + random.nextInt(Math.max(1, maxTicks - minTicks));
    }

    private void spawnFake(ServerLevel level) {
        currentName = NAMES[random.nextInt(NAMES.length)];
        currentId = UUID.randomUUID();
        active = true;
        activeTicks = 0;
        chatTicks = 40 + random.nextInt(60);
        leaveTicks = 400 + random.nextInt(1400);

        // Announce join to all players
        FakePlayerPacket joinPacket = new FakePlayerPacket(FakePlayerPacket.Action.JOIN, currentName, currentId);
        // Each player in the level gets the same packet object through its own PLAYER target.
        for (ServerPlayer player : level.m_6907_()) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), joinPacket);
        }

        SolsaTroMod.LOGGER.info("Fake player appeared: " + currentName);
    }

    private void despawnFake(ServerLevel level) {
        FakePlayerPacket leavePacket = new FakePlayerPacket(FakePlayerPacket.Action.LEAVE, currentName, currentId);
        for (ServerPlayer player : level.m_6907_()) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), leavePacket);
        }

        // Cleared before rescheduling so the next tick takes the idle branch and waits for the new
        // nextAppearanceTick.
        active = false;
        scheduleNext(level.m_46467_());

        SolsaTroMod.LOGGER.info("Fake player left: " + currentName);
    }

    private void sendCrypticMessage(ServerLevel level) {
        String msg = MESSAGES[random.nextInt(MESSAGES.length)];
        FakePlayerPacket chatPacket = new FakePlayerPacket(FakePlayerPacket.Action.CHAT, currentName, currentId, msg);
        for (ServerPlayer player : level.m_6907_()) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), chatPacket);
        }
    }
}
