package com.solsatro;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod once per test run, as the launcher does, and starts fresh worlds. */
public final class Game {
    public static final Path CONFIG = Path.of("config");
    private static boolean loaded;

    public static synchronized void load() {
        if (!loaded) {
            try {
                ModLoader.load(Dist.CLIENT, CONFIG);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            loaded = true;
        }
    }

    /** A new started server whose overworld holds one player at the spawn, on the surface. */
    public static ServerPlayer world() {
        load();
        MinecraftServer server = new MinecraftServer();
        server.start();
        return server.join("Tester");
    }

    public static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.m_284548_().getServer().tick();
        }
    }
}
