/*
 * Entry point that Forge builds for the solsatro mod id. The constructor attaches the entity and
 * sound registers to the mod event bus, creates the older SolsaTro class, adds the two setup
 * listeners, registers the common and client config specs under their file names, and subscribes
 * this instance to the Forge bus. Network registration waits until common setup.
 */
package com.solsatro;

import com.solsatro.entity.ModEntities;
import com.solsatro.network.ModNetwork;
import com.solsatro.sound.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(SolsaTroMod.MOD_ID)
public class SolsaTroMod {
    public static final String MOD_ID = "solsatro";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SolsaTroMod() {
        // The deferred registers have to be attached to this mod bus while the mod is being
        // constructed; attaching them later would miss the registry events they depend on.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register deferred objects
        ModEntities.ENTITIES.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        // The items, block, smile and mimic, and the infection handlers of the older mod class
        new SolsaTro();

        // Lifecycle events
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);

        // Configs
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, com.solsatro.config.ModConfig.COMMON_SPEC, "solsatro-common.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, com.solsatro.config.ModConfig.CLIENT_SPEC, "solsatro-client.toml");

        // Forge event bus registration
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs ModNetwork.register later on the main thread rather than inside the
        // parallel setup handler, so the log line below can print before registration happens.
        event.enqueueWork(() -> {
            ModNetwork.register();
        });
        LOGGER.info("Corrupted Protocol initialized. Protocol breach detected.");
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        LOGGER.info("Client-side Corrupted Protocol loaded.");
    }
}
