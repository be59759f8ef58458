// Stand-in for Forge's ForgeRegistry: entries by id in registration order; an id is taken once.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public void register(ResourceLocation key, V value) {
        if (entries.putIfAbsent(key, value) != null) {
            throw new IllegalStateException("The id " + key + " has been registered twice");
        }
    }
}
