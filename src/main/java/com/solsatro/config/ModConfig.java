/*
 * Declares the mod's Forge config values and builds two specs from them, one common and one
 * client. The static block runs each section's constructor against a fresh builder and only then
 * calls build(), so every value defined in a constructor ends up in its spec. The public Common
 * and Client instances hold the value handles that other code reads. SolsaTroMod registers
 * COMMON_SPEC and CLIENT_SPEC under their TOML file names.
 */
package com.solsatro.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Mod Configuration — Forge Config API
 */
public class ModConfig {

    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final Client CLIENT;

    static {
        ForgeConfigSpec.Builder commonBuilder = new ForgeConfigSpec.Builder();
        // Order matters here: the constructor must define its entries on commonBuilder before
        // build() is called, because a value defined after build() would not belong to the spec.
        COMMON = new Common(commonBuilder);
        COMMON_SPEC = commonBuilder.build();

        ForgeConfigSpec.Builder clientBuilder = new ForgeConfigSpec.Builder();
        CLIENT = new Client(clientBuilder);
        CLIENT_SPEC = clientBuilder.build();
    }

    /**
     * Shared settings, written to solsatro-common.toml under the "general" section.
     */
    public static class Common {
        // Fake Player Settings
        public final ForgeConfigSpec.IntValue fakePlayerMinInterval;
        public final ForgeConfigSpec.IntValue fakePlayerMaxInterval;
        public final ForgeConfigSpec.BooleanValue enableFakePlayers;

        // Event Settings
        public final ForgeConfigSpec.BooleanValue enableWorldEvents;
        public final ForgeConfigSpec.BooleanValue enableParanormalEvents;

        // Difficulty
        public final ForgeConfigSpec.DoubleValue entitySpawnChance;
        public final ForgeConfigSpec.IntValue worldEventMinInterval;
        public final ForgeConfigSpec.IntValue worldEventMaxInterval;
        public final ForgeConfigSpec.IntValue difficulty; // 1=Subtle, 2=Normal, 3=Intense

        public Common(ForgeConfigSpec.Builder builder) {
            // push("general") and the pop() at the end bracket the section, so each define in
            // between becomes a key under general, such as general.fakePlayerMinInterval.
            builder.comment("Corrupted Protocol Common Configuration").push("general");

            enableFakePlayers = builder
                .comment("Enable the Fake Player system")
                .define("enableFakePlayers", true);

            // defineInRange takes the default first and then the inclusive bounds: 30 minutes by
            // default, allowed from 5 to 120.
            fakePlayerMinInterval = builder
                .comment("Minimum minutes between fake player appearances")
                .defineInRange("fakePlayerMinInterval", 30, 5, 120);

            // The minimum and maximum are each range-checked on their own (5–120 and 10–180), and
            // the spec never compares them. A file can therefore set the minimum above the
            // maximum. The defaults, 30 and 90, keep them in order.
            fakePlayerMaxInterval = builder
                .comment("Maximum minutes between fake player appearances")
                .defineInRange("fakePlayerMaxInterval", 90, 10, 180);

            enableWorldEvents = builder
                .comment("Enable world events (Blood Moon, Black Rain, etc.)")
                .define("enableWorldEvents", true);

            worldEventMinInterval = builder
                .comment("Minimum minutes between world events")
                .defineInRange("worldEventMinInterval", 45, 10, 240);

            // The world event bounds follow the same scheme: defaults of 45 and 120, ranges of
            // 10–240 and 20–360, each checked independently.
            worldEventMaxInterval = builder
                .comment("Maximum minutes between world events")
                .defineInRange("worldEventMaxInterval", 120, 20, 360);

            enableParanormalEvents = builder
                .comment("Enable random paranormal events")
                .define("enableParanormalEvents", true);

            entitySpawnChance = builder
                .comment("Chance multiplier for custom entity spawns (0.0 - 2.0)")
                .defineInRange("entitySpawnChance", 1.0, 0.0, 2.0);

            difficulty = builder
                .comment("Difficulty level: 1=Subtle, 2=Normal, 3=Intense")
                .defineInRange("difficulty", 2, 1, 3);

            builder.pop();
        }
    }

    public static class Client {
        public final ForgeConfigSpec.BooleanValue enableScreenEffects;
        public final ForgeConfigSpec.BooleanValue enableAmbientSounds;
        public final ForgeConfigSpec.BooleanValue enableCameraShake;
        public final ForgeConfigSpec.DoubleValue effectIntensity;

        public Client(ForgeConfigSpec.Builder builder) {
            // This section is keyed client rather than general and belongs to its own spec, so
            // these four keys are written to solsatro-client.toml, for example
            // client.effectIntensity.
            builder.comment("Corrupted Protocol Client Configuration").push("client");

            enableScreenEffects = builder
                .comment("Enable screen flicker and visual effects")
                .define("enableScreenEffects", true);

            enableAmbientSounds = builder
                .comment("Enable ambient horror sounds")
                .define("enableAmbientSounds", true);

            enableCameraShake = builder
                .comment("Enable camera shake effects")
                .define("enableCameraShake", true);

            effectIntensity = builder
                .comment("Intensity of visual/audio effects (0.0 - 2.0)")
                .defineInRange("effectIntensity", 1.0, 0.0, 2.0);

            builder.pop();
        }
    }
}
