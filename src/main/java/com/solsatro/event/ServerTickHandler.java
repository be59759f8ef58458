/*
 * Drives server-side effects from the end phase of each server tick, for the one level whose key
 * equals Level.f_46428_. For that level it fetches or creates a FakePlayerManager and a
 * WorldEventManager and ticks both on every tick. When m_46467_ is a multiple of 100 and
 * paranormal events are enabled, each player may get a random paranormal effect. When it is a
 * multiple of 1200, each player gets a spawn attempt. All rolls use one shared static Random.
 */
package com.solsatro.event;

import com.solsatro.SolsaTroMod;
import com.solsatro.config.ModConfig;
import com.solsatro.entity.ModEntities;
import com.solsatro.network.ModNetwork;
import com.solsatro.network.packet.ParanormalPacket;
import com.solsatro.sound.ModSounds;
import com.solsatro.util.FakePlayerManager;
import com.solsatro.util.WorldEventManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "solsatro")
public class ServerTickHandler {

    /**
     * Static maps keep one manager pair per dimension, keyed by its name's hash whatever its sign,
     * for the life of the process, so their state carries over between ticks.
     */
    private static final Map<UUID, FakePlayerManager> fakeManagers = new HashMap<>();
    private static final Map<UUID, WorldEventManager> eventManagers = new HashMap<>();

    private static final Random random = new Random();

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        SolsaTroMod.LOGGER.info("Corrupted Protocol server systems online.");
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Skips the START phase, so each tick's work runs once rather than twice.
        if (event.phase != TickEvent.Phase.END) return;

        for (ServerLevel level : event.getServer().m_129785_()) {
            // Keys are compared by reference, so every other dimension is skipped and each map
            // only ever holds one entry.
            if (level.m_46472_() != Level.f_46428_) continue;

            // The UUID carries the key's hash in its high bits and 0 in its low bits, and is used
            // only as a map key.
            UUID dimId = new UUID(level.m_46472_().m_135782_().hashCode(), 0);

            FakePlayerManager fpm = fakeManagers.computeIfAbsent(dimId, k -> new FakePlayerManager());
            WorldEventManager wem = eventManagers.computeIfAbsent(dimId, k -> new WorldEventManager());

            fpm.tick(level);
            wem.tick(level);

            // Paranormal effects every 100 ticks per player
            if (ModConfig.COMMON.enableParanormalEvents.get() && level.m_46467_() % 100 == 0) {
                for (ServerPlayer player : level.m_6907_()) {
                    // The chance scales linearly with difficulty. At difficulty 2 it is 0.16 per
                    // player per check, and at 12.5 or more it always passes because nextFloat
                    // stays below 1.
                    if (random.nextFloat() < 0.08f * ModConfig.COMMON.difficulty.get()) {
                        triggerParanormal(level, player);
                    }
                }
            }

            // Entity spawns every 1200 ticks
            if (level.m_46467_() % 1200 == 0) {
                for (ServerPlayer player : level.m_6907_()) {
                    trySpawnNear(level, player);
                }
            }
        }
    }

    private static void triggerParanormal(ServerLevel level, ServerPlayer player) {
        ParanormalPacket.Type[] types = ParanormalPacket.Type.values();
        // Each Type value is equally likely. Four are handled on the server, and every other value
        // is sent as a packet to this player alone.
        ParanormalPacket.Type type = types[random.nextInt(types.length)];

        // Server-side effects
        switch (type) {
            case EXTINGUISH_LIGHTS -> extinguishNearbyLights(level, player.m_20183_());
            case DOOR_TOGGLE -> {
                // Door toggling handled by entity AI
            }
            // The sound plays up to 2 blocks away in x and z, since nextInt(5) minus 2 ranges from
            // -2 to 2.
            case FOOTSTEPS -> level.m_5594_(null,
                    player.m_20183_().m_7918_(random.nextInt(5)-2, 0, random.nextInt(5)-2),
                    ModSounds.FOOTSTEPS.get(), SoundSource.AMBIENT, 0.7f, 0.9f);
            case WHISPER -> level.m_5594_(null, player.m_20183_(),
                    ModSounds.WHISPER.get(), SoundSource.AMBIENT, 0.5f, 1.0f);
            default -> {
                // Send packet to client
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new ParanormalPacket(type));
            }
        }
    }

    private static void extinguishNearbyLights(ServerLevel level, BlockPos center) {
        // Covers a 17 by 7 by 17 box of 2023 positions around the player's block.
        for (int dx = -8; dx <= 8; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                for (int dz = -8; dz <= 8; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    // Blocks that match the first test get m_7471_ with false at 40% odds each.
                    // Candles reach the second branch only when their f_61443_ property exists and
                    // is true, and then have it set to false at 50% odds.
                    if (state.m_60734_() instanceof RedstoneTorchBlock
                            || state.m_60713_(Blocks.f_50081_)
                            || state.m_60713_(Blocks.f_50082_)
                            || state.m_60713_(Blocks.f_50139_)
                            || state.m_60713_(Blocks.f_50140_)) {
                        if (random.nextFloat() < 0.4f) {
                            level.m_7471_(pos, false);
                        }
                    } else if (state.m_60734_() instanceof CandleBlock
                            && state.m_61138_(BlockStateProperties.f_61443_)
                            && state.m_61143_(BlockStateProperties.f_61443_)) {
                        if (random.nextFloat() < 0.5f) {
                            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61443_, false), 3);
                        }
                    }
                }
            }
        }
    }

    private static void trySpawnNear(ServerLevel level, ServerPlayer player) {
        // With entitySpawnChance 1.0 and difficulty 1 the chance is 0.15, so about one attempt in
        // seven passes; a product of 1 or more never returns early.
        double spawnChance = 0.15 * ModConfig.COMMON.entitySpawnChance.get() * ModConfig.COMMON.difficulty.get();
        if (random.nextFloat() > spawnChance) return;

        // Spawn at random offset from player
        double ox = (random.nextDouble() - 0.5) * 40;
        double oz = (random.nextDouble() - 0.5) * 40;
        // Each offset lies in [-20, 20) and the int cast truncates toward zero, so -7.8 becomes -7
        // and the applied offset runs from -19 to 19.
        BlockPos pos = player.m_20183_().m_7918_((int)ox, 0, (int)oz);
        // The height comes from m_5452_ with the same heightmap ModEvents registers, so the zero y
        // offset above has no effect on the final height.
        pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);

        // Pick a random entity; the Marionette only at night
        // Case 3 gives null when m_46462_ is false, so that roll spawns nothing at all.
        Monster entity = switch (random.nextInt(5)) {
            case 0 -> ModEntities.THE_WATCHER.get().m_20615_(level);
            case 1 -> ModEntities.THE_HOLLOW.get().m_20615_(level);
            case 2 -> ModEntities.THE_WHISPER.get().m_20615_(level);
            case 3 -> level.m_46462_() ? ModEntities.THE_MARIONETTE.get().m_20615_(level) : null;
            default -> ModEntities.THE_FORGOTTEN.get().m_20615_(level);
        };

        if (entity != null) {
            // Centers the mob on the block by adding 0.5 to x and z, with a random yaw from 0 to
            // 360 and pitch 0.
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, random.nextFloat() * 360f, 0f);
            // An entity that m_45786_ rejects is dropped, and this player gets no retry until the
            // next 1200-tick check.
            if (level.m_45786_(entity)) {
                level.m_7967_(entity);
            }
        }
    }
}
