/*
 * Registers the mod's items: three eatable InfectionFoodItem instances, two sharing FOOD and one
 * using APPLE_FOOD, plus the item form of the PROTOCOL_CORE block under the same id.
 */
package com.solsatro.registry;

import com.solsatro.item.InfectionFoodItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "solsatro");

    public static final RegistryObject<Item> PROTOCOL_FRAGMENT = ITEMS.register("protocol_fragment",
            () -> new InfectionFoodItem(new Item.Properties().m_41489_(InfectionFoodItem.FOOD)));

    public static final RegistryObject<Item> CORRUPTED_FLESH = ITEMS.register("corrupted_flesh",
            () -> new InfectionFoodItem(new Item.Properties().m_41489_(InfectionFoodItem.FOOD)));

    public static final RegistryObject<Item> UNKNOWN_APPLE = ITEMS.register("unknown_apple",
            () -> new InfectionFoodItem(new Item.Properties().m_41489_(InfectionFoodItem.APPLE_FOOD)));

    /**
     * ModBlocks.PROTOCOL_CORE.get() sits inside the supplier so it runs only at item registration;
     * reading it in a field initializer would ask for the block before its registry has filled it.
     */
    public static final RegistryObject<Item> PROTOCOL_CORE = ITEMS.register("protocol_core",
            () -> new BlockItem(ModBlocks.PROTOCOL_CORE.get(), new Item.Properties()));

    private ModItems() {
    }
}
