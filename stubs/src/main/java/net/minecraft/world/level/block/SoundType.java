// Stand-in for Minecraft's SoundType: the sound set a block is built with.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType f_154654_ = new SoundType("f_154654_");
}
