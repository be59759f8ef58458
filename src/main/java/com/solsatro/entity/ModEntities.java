/*
 * Holds one DeferredRegister for entity types under the solsatro namespace and adds six
 * RegistryObjects to it, one for each mob class. Each entry's builder chain sits inside a supplier
 * lambda, so it runs only when the register fires on the mod bus that SolsaTroMod attached it to.
 * Until then, get() on these objects cannot be used. ClientSetup reads the same objects to bind
 * renderers.
 */
package com.solsatro.entity;

import com.solsatro.SolsaTroMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All mod entity registrations — the Corrupted Protocol entities.
 */
public class ModEntities {
    /**
     * The names passed to register below, such as the_watcher, combine with this mod id to form
     * each type's id.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, SolsaTroMod.MOD_ID);

    // The Watcher — stares from a distance, teleports when looked at
    public static final RegistryObject<EntityType<TheWatcherEntity>> THE_WATCHER =
        ENTITIES.register("the_watcher", () -> EntityType.Builder
            .<TheWatcherEntity>m_20704_(TheWatcherEntity::new, MobCategory.MONSTER)
            .m_20699_(0.8f, 2.8f)
            .m_20702_(64)
            .m_20712_(new ResourceLocation(SolsaTroMod.MOD_ID, "the_watcher").toString()));

    public static final RegistryObject<EntityType<TheHollowEntity>> THE_HOLLOW =
        ENTITIES.register("the_hollow", () -> EntityType.Builder
            .<TheHollowEntity>m_20704_(TheHollowEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20702_(48)
            .m_20712_(new ResourceLocation(SolsaTroMod.MOD_ID, "the_hollow").toString()));

    /**
     * The numeric arguments differ per entity. This one uses 0.6f, 1.80f and 32; 32 is the
     * smallest integer of the six, and the others use 48 or 64.
     */
    public static final RegistryObject<EntityType<TheWhisperEntity>> THE_WHISPER =
        ENTITIES.register("the_whisper", () -> EntityType.Builder
            .<TheWhisperEntity>m_20704_(TheWhisperEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.80f)
            .m_20702_(32)
            .m_20712_(new ResourceLocation(SolsaTroMod.MOD_ID, "the_whisper").toString()));

    // Marionette — jerky idle motions, attacks players
    public static final RegistryObject<EntityType<TheMarionetteEntity>> THE_MARIONETTE =
        ENTITIES.register("the_marionette", () -> EntityType.Builder
            .<TheMarionetteEntity>m_20704_(TheMarionetteEntity::new, MobCategory.MONSTER)
            .m_20699_(0.7f, 2.2f)
            .m_20702_(48)
            .m_20712_(new ResourceLocation(SolsaTroMod.MOD_ID, "the_marionette").toString()));

    /**
     * All six use the MONSTER category. ClientSetup binds a renderer to each of these objects, so
     * a new entry also needs a renderer there.
     */
    public static final RegistryObject<EntityType<TheForgottenEntity>> THE_FORGOTTEN =
        ENTITIES.register("the_forgotten", () -> EntityType.Builder
            .<TheForgottenEntity>m_20704_(TheForgottenEntity::new, MobCategory.MONSTER)
            .m_20699_(1.5f, 2.5f)
            .m_20702_(64)
            .m_20712_(new ResourceLocation(SolsaTroMod.MOD_ID, "the_forgotten").toString()));

    /**
     * DARK_STEVE's 0.6f and 1.8f match the whisper's values; only its integer differs, at 64.
     */
    public static final RegistryObject<EntityType<DarkSteveEntity>> DARK_STEVE =
        ENTITIES.register("dark_steve", () -> EntityType.Builder
            .<DarkSteveEntity>m_20704_(DarkSteveEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.8f)
            .m_20702_(64)
            .m_20712_(new ResourceLocation(SolsaTroMod.MOD_ID, "dark_steve").toString()));
}
