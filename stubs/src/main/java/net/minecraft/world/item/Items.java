// Stand-in for Minecraft's Items: the vanilla items this mod hands out, named by their fields.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42415_ = new Item(new Item.Properties());
    public static final Item f_42615_ = new Item(new Item.Properties());
}
