// Stand-in for Minecraft's Blocks: the blocks this mod reads and places, named by their fields,
// plus a few the stand-in's terrain and tests place (host side, plain names).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().air());
    public static final Block f_50069_ = solid();
    public static final Block f_152550_ = solid();
    public static final Block f_50752_ = solid();
    public static final Block f_50440_ = solid();
    public static final Block f_50493_ = solid();
    public static final Block f_50546_ = solid();
    public static final Block f_50081_ = new Block(Properties.m_284310_().noCollision());
    public static final Block f_50082_ = new Block(Properties.m_284310_().noCollision());
    public static final Block f_50139_ = solid();
    public static final Block f_50140_ = solid();
    public static final Block f_50174_ = new RedstoneTorchBlock(Properties.m_284310_().noCollision());
    public static final Block f_50095_ = new Block(Properties.m_284310_().noCollision().blockEntity(SignBlockEntity::new));
    public static final Block f_50087_ = new Block(Properties.m_284310_().blockEntity(ChestBlockEntity::new));
    public static final Block f_50723_ = solid();
    public static final Block f_50080_ = solid();
    public static final Block f_50214_ = solid();
    public static final Block f_50215_ = solid();
    public static final Block f_50134_ = solid();
    public static final Block f_50079_ = solid();
    public static final Block f_50088_ = solid();
    public static final Block f_50310_ = solid();
    public static final Block OAK_DOOR = new DoorBlock(Properties.m_284310_());
    public static final Block CANDLE = new CandleBlock(Properties.m_284310_().noCollision());
    public static final Block OAK_LEAVES = new LeavesBlock(Properties.m_284310_());

    /**
     * Default properties only: zero hardness, no sound, no light; Minecraft sets these per block.
     */
    private static Block solid() {
        return new Block(Properties.m_284310_());
    }
}
