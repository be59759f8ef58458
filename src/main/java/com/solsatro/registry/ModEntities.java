/*
 * Registers two monster entity types in the solsatro namespace, built lazily from the SmileEntity
 * and MimicEntity constructors; HorrorEvents spawns them through these RegistryObjects.
 */
package com.solsatro.registry;

import com.solsatro.entity.MimicEntity;
import com.solsatro.entity.SmileEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "solsatro");

    /**
     * Both entries use the same builder chain. THE_SMILE passes 0.8F and 32 where THE_MIMIC passes
     * 0.6F and 48, and the string passed last matches each registry name.
     */
    public static final RegistryObject<EntityType<SmileEntity>> THE_SMILE = ENTITIES.register("the_smile",
            () -> EntityType.Builder.m_20704_(SmileEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.8F)
                    .m_20702_(32)
                    .m_20717_(2)
                    .m_20712_("the_smile"));

    public static final RegistryObject<EntityType<MimicEntity>> THE_MIMIC = ENTITIES.register("the_mimic",
            () -> EntityType.Builder.m_20704_(MimicEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(48)
                    .m_20717_(2)
                    .m_20712_("the_mimic"));

    private ModEntities() {
    }
}
