// Stand-in for Minecraft's SpawnPlacements: where and when each entity type may spawn naturally.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    private static final Map<EntityType<?>, Data<?>> DATA = new HashMap<>();

    public static Data<?> get(EntityType<?> type) {
        return DATA.get(type);
    }

    public static <T extends Entity> void put(EntityType<T> type, Data<T> data) {
        DATA.put(type, data);
    }

    public record Data<T extends Entity>(Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
    }

    public enum Type {
        /**
         * Only ON_GROUND exists here; the game also has in-water, in-lava and unrestricted
         * placements.
         */
        ON_GROUND
    }

    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevel level, BlockPos pos, RandomSource random);
    }
}
