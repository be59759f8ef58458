// Stand-in for Minecraft's BlockStateProperties: the two properties this mod reads and sets.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final BooleanProperty f_61446_ = new BooleanProperty("open");
    public static final BooleanProperty f_61443_ = new BooleanProperty("lit");
}
