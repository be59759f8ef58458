// Stand-in for Minecraft's Block: its default state has each of its properties set to false.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class Block extends BlockBehaviour {
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        this(properties, new BooleanProperty[0]);
    }

    protected Block(BlockBehaviour.Properties properties, BooleanProperty... stateProperties) {
        super(properties);
        Map<BooleanProperty, Boolean> values = new HashMap<>();
        for (BooleanProperty property : stateProperties) {
            values.put(property, false);
        }
        this.defaultState = new BlockState(this, Map.copyOf(values));
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public BlockEntity newBlockEntity(BlockPos pos) {
        // Any block given a factory gets one here; in Minecraft only blocks that implement
        // EntityBlock make block entities.
        return properties.blockEntity == null ? null : properties.blockEntity.apply(pos);
    }

    public boolean isAir() {
        return properties.air;
    }

    public boolean hasCollision() {
        return properties.hasCollision;
    }
}
