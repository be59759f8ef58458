// Stand-in for Forge's IForgeRegistry: a registry of game objects by id.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);

    void register(ResourceLocation key, V value);
}
