/*
 * Drives at most one server-side world event at a time. tick() ends the running event once its end
 * tick passes, or while idle it waits for a randomly scheduled tick and starts a random event.
 * Start and end each send a WorldEventPacket to every player in the level, and THE_SIGNAL and
 * THE_HUNT also play a sound per player. currentEvent, eventEndTick and nextEventTick carry this
 * state between tick() calls.
 */
package com.solsatro.util;

import com.solsatro.SolsaTroMod;
import com.solsatro.config.ModConfig;
import com.solsatro.network.ModNetwork;
import com.solsatro.network.packet.WorldEventPacket;
import com.solsatro.sound.ModSounds;

import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.PacketDistributor;

/**
 * Manages rare corrupted world events.
 * Each event lasts 5-14 minutes.
 *
 * Events are server-side state; clients are notified of start and end by packet.
 */
public class WorldEventManager {

    /**
     * NONE marks no running event and must stay first, since startRandomEvent skips index 0.
     */
    public enum EventType {
        NONE,
        BLOOD_MOON,
        BLACK_RAIN,
        SILENT_NIGHT,
        CORRUPTED_FOG,
        THE_SIGNAL,
        DARK_ECLIPSE,
        THE_HUNT,
        STATIC_STORM
    }

    private EventType currentEvent = EventType.NONE;
    private long eventEndTick = 0;
    /**
     * Zero means unscheduled; scheduleNext fills it from the configured interval.
     */
    private long nextEventTick = 0;
    private final Random random = new Random();

    public void tick(ServerLevel level) {
        // Disabling freezes the state: a running event is not ended until events are enabled and a
        // later tick passes eventEndTick.
        if (!ModConfig.COMMON.enableWorldEvents.get()) return;

        long currentTick = level.m_46467_();

        if (currentEvent != EventType.NONE) {
            if (currentTick >= eventEndTick) {
                endEvent(level);
            }
        } else {
            if (nextEventTick == 0) {
                scheduleNext(currentTick);
            }
            if (currentTick >= nextEventTick) {
                startRandomEvent(level);
            }
        }
    }

    private void scheduleNext(long currentTick) {
        int minTicks = ModConfig.COMMON.worldEventMinInterval.get() * 1200;
        int maxTicks = ModConfig.COMMON.worldEventMaxInterval.get() * 1200;
        // Minutes times 1200 plus a random spread; Math.max keeps the bound of nextInt positive
        // when max is not above min.
        nextEventTick = currentTick + minTicks + random.nextInt(Math.max(1, maxTicks - minTicks));
    }

    private void startRandomEvent(ServerLevel level) {
        // With nine constants, nextInt(8) + 1 yields indices 1..8, so each non-NONE event is
        // equally likely.
        EventType[] events = EventType.values();
        // Skip NONE (index 0)
        currentEvent = events[1 + random.nextInt(events.length - 1)];
        int durationMinutes = 5 + random.nextInt(10); // 5-14 min
        // The 1200L keeps the product long. For example, 7 minutes ends the event 8400 ticks after
        // the start.
        eventEndTick = level.m_46467_() + (durationMinutes * 1200L);

        // Notify clients
        WorldEventPacket packet = new WorldEventPacket(WorldEventPacket.Action.START, currentEvent.name());
        for (ServerPlayer player : level.m_6907_()) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }

        // Play signal for THE_SIGNAL and THE_HUNT
        if (currentEvent == EventType.THE_SIGNAL || currentEvent == EventType.THE_HUNT) {
            for (ServerPlayer player : level.m_6907_()) {
                // THE_HUNT gets its own sound and THE_SIGNAL gets SIGNAL. The sound is issued once
                // per player, with that player's m_20183_().
                level.m_5594_(null, player.m_20183_(),
                    currentEvent == EventType.THE_HUNT ? ModSounds.THE_HUNT.get() : ModSounds.SIGNAL.get(),
                    SoundSource.AMBIENT, 0.7f, 1.0f);
            }
        }

        SolsaTroMod.LOGGER.info("World event started: " + currentEvent);
    }

    private void endEvent(ServerLevel level) {
        // Built and logged before currentEvent is reset, so the END packet and log carry the
        // ending event's name instead of NONE.
        WorldEventPacket packet = new WorldEventPacket(WorldEventPacket.Action.END, currentEvent.name());
        for (ServerPlayer player : level.m_6907_()) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }

        SolsaTroMod.LOGGER.info("World event ended: " + currentEvent);
        currentEvent = EventType.NONE;
        scheduleNext(level.m_46467_());
    }

    /**
     * Returns NONE whenever no event is running.
     */
    public EventType getCurrentEvent() { return currentEvent; }
}
