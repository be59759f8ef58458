// Stand-in for Minecraft's CandleBlock: a candle, with its lit property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;


public class CandleBlock extends Block {

    public CandleBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockStateProperties.f_61443_);
    }
}
