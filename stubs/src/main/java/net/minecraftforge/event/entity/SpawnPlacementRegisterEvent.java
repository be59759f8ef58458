// Stand-in for Forge's SpawnPlacementRegisterEvent: mods set where their entity types may spawn;
// OR lets a spawn pass when either the predicate already there or the new one passes.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placement, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.Data<T> old = (SpawnPlacements.Data<T>) SpawnPlacements.get(type);
        SpawnPlacements.SpawnPredicate<T> combined = predicate;
        if (old != null && operation == Operation.OR) {
            combined = (t, level, pos, random) -> old.predicate().test(t, level, pos, random) || predicate.test(t, level, pos, random);
        }
        SpawnPlacements.put(type, new SpawnPlacements.Data<>(placement, heightmap, combined));
    }

    public enum Operation {
        OR
    }
}
