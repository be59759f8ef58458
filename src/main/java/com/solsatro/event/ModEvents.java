/*
 * Registers, on the mod event bus, attribute sets for six mob types and ground spawn placement
 * rules for five of them. Each attribute set comes from its entity class's createAttributes
 * builder, finished with m_22265_. DARK_STEVE gets attributes but no placement rule here. Every
 * placement registration uses the same placement type, the same heightmap and the
 * Monster::m_219013_ predicate.
 */
package com.solsatro.event;

import com.solsatro.entity.DarkSteveEntity;
import com.solsatro.entity.ModEntities;
import com.solsatro.entity.TheForgottenEntity;
import com.solsatro.entity.TheHollowEntity;
import com.solsatro.entity.TheMarionetteEntity;
import com.solsatro.entity.TheWatcherEntity;
import com.solsatro.entity.TheWhisperEntity;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {

    /**
     * Each put pairs one registered type with the supplier built from its class's builder, and the
     * six calls do not depend on each other.
     */
    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntities.THE_WATCHER.get(), TheWatcherEntity.createAttributes().m_22265_());
        event.put(ModEntities.THE_HOLLOW.get(), TheHollowEntity.createAttributes().m_22265_());
        event.put(ModEntities.THE_WHISPER.get(), TheWhisperEntity.createAttributes().m_22265_());
        event.put(ModEntities.THE_MARIONETTE.get(), TheMarionetteEntity.createAttributes().m_22265_());
        event.put(ModEntities.THE_FORGOTTEN.get(), TheForgottenEntity.createAttributes().m_22265_());
        event.put(ModEntities.DARK_STEVE.get(), DarkSteveEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onSpawnPlacementRegister(SpawnPlacementRegisterEvent event) {
        // OR keeps any predicate already registered for the type and lets a spawn pass if either
        // predicate accepts it. MOTION_BLOCKING_NO_LEAVES is also the heightmap ServerTickHandler
        // uses when it places its own spawns.
        event.register(
                ModEntities.THE_WATCHER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
                ModEntities.THE_HOLLOW.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
                ModEntities.THE_WHISPER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
                ModEntities.THE_MARIONETTE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
                ModEntities.THE_FORGOTTEN.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.OR
        );
    }
}
