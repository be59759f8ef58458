// Stand-in for Minecraft's DoorBlock: a door, with its open property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DoorBlock extends Block {
    public static final BooleanProperty f_52727_ = BlockStateProperties.f_61446_;
    public DoorBlock(BlockBehaviour.Properties properties) {
        // Open only; Minecraft's door adds facing, half, hinge, powered.
        super(properties, BlockStateProperties.f_61446_);
    }
}
