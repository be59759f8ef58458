// Stand-in for Minecraft's ChestBlockEntity: 27 slots.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity(BlockPos pos) {
        super(pos);
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /**
     * No loot unpacking or stack-size clamp, unlike the game.
     */
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        m_6596_();
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }
}
