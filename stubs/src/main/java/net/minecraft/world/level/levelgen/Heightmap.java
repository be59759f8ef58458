// Stand-in for Minecraft's Heightmap: which blocks each kind of surface counts.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE(state -> !state.m_60795_()),
        /**
         * Fluids never count here; Minecraft's motion-blocking heightmaps also count fluid blocks.
         */
        MOTION_BLOCKING(state -> state.m_60734_().hasCollision()),
        MOTION_BLOCKING_NO_LEAVES(state -> state.m_60734_().hasCollision() && !(state.m_60734_() instanceof LeavesBlock));

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }

        public boolean counts(BlockState state) {
            return counts.test(state);
        }
    }
}
