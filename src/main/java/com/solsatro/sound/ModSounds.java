/*
 * Declares ten sound events under the solsatro namespace through a Forge DeferredRegister, each
 * exposed as a RegistryObject field. The objects resolve only once SOUNDS has been attached and
 * registration has run. WorldEventManager reads SIGNAL and THE_HUNT through get() when an event
 * starts.
 */
package com.solsatro.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must stay above the sound fields: static initializers run top to bottom, so register() would
     * find SOUNDS null if it were declared later.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "solsatro");

    public static final RegistryObject<SoundEvent> WHISPER       = register("whisper");
    public static final RegistryObject<SoundEvent> STATIC        = register("static");
    public static final RegistryObject<SoundEvent> FOOTSTEPS     = register("footsteps");
    public static final RegistryObject<SoundEvent> BREATHING     = register("breathing");
    public static final RegistryObject<SoundEvent> SIGNAL        = register("signal");
    public static final RegistryObject<SoundEvent> HEARTBEAT     = register("heartbeat");
    public static final RegistryObject<SoundEvent> DOOR_CREAK    = register("door_creak");
    public static final RegistryObject<SoundEvent> ENTITY_AMBIENT= register("entity_ambient");
    public static final RegistryObject<SoundEvent> BLACKOUT      = register("blackout");
    public static final RegistryObject<SoundEvent> THE_HUNT      = register("the_hunt");

    /**
     * Each sound's id is solsatro:<name>, e.g. "door_creak" gives
     * solsatro:door_creak. A duplicate name would register the same id twice.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("solsatro", name)));
    }
}
