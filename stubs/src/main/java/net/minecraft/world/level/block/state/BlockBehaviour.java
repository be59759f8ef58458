// Stand-in for Minecraft's BlockBehaviour: the base of blocks, with the properties a block is built from.
package net.minecraft.world.level.block.state;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        public float destroyTime;
        public float explosionResistance;
        public SoundType soundType;
        public ToIntFunction<BlockState> lightEmission = state -> 0;
        public boolean air;
        public boolean hasCollision = true;
        public Function<BlockPos, BlockEntity> blockEntity;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        /** Host side: the game's air, torches and signs. */
        public Properties air() {
            this.air = true;
            // Also turns collision off; Minecraft's air() only marks the block as air.
            return noCollision();
        }

        public Properties noCollision() {
            this.hasCollision = false;
            return this;
        }

        public Properties blockEntity(Function<BlockPos, BlockEntity> factory) {
            this.blockEntity = factory;
            return this;
        }
    }
}
