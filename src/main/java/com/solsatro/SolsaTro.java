/*
 * Mod entry point that wires the deferred registers and event listeners together. The item, block
 * and entity registers are attached to the mod event bus, and attribute creation is also
 * registered there. Two system listeners are registered on the Forge event bus. Both registrations
 * happen in the constructor, before the registry events they depend on fire.
 */
package com.solsatro;

import com.solsatro.entity.MimicEntity;
import com.solsatro.entity.SmileEntity;
import com.solsatro.registry.ModBlocks;
import com.solsatro.registry.ModEntities;
import com.solsatro.registry.ModItems;
import com.solsatro.system.CorruptionManager;
import com.solsatro.system.HorrorEvents;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class SolsaTro {

    public static final String MODID = "solsatro";

    public SolsaTro() {

        // Deferred registers and attribute creation listen on the mod bus, not on the general
        // Forge bus.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // =====================
        // REGISTER DEFERREDS
        // =====================

        ModItems.ITEMS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModEntities.ENTITIES.register(modBus);

        // =====================
        // MOD BUS LISTENERS
        // =====================

        modBus.addListener(this::onEntityAttributes);

        // =====================
        // FORGE BUS LISTENERS
        // =====================

        MinecraftForge.EVENT_BUS.register(new CorruptionManager());
        // Each manager is one instance registered as an object, so its non-static annotated
        // handlers are the ones subscribed.
        MinecraftForge.EVENT_BUS.register(new HorrorEvents());
    }

    // =====================
    // ENTITY ATTRIBUTES
    // =====================

    private void onEntityAttributes(EntityAttributeCreationEvent event) {

        // Each custom entity type needs its attribute set supplied here. Both entries build their
        // supplier from the entity class's own createAttributes builder.
        event.put(
                ModEntities.THE_SMILE.get(),
                SmileEntity.createAttributes().m_22265_()
        );

        event.put(
                ModEntities.THE_MIMIC.get(),
                MimicEntity.createAttributes().m_22265_()
        );
    }
}
