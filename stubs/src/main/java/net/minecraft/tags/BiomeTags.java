// Stand-in for Minecraft's BiomeTags: the biome tag this mod checks.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207611_ = new TagKey<>(new ResourceLocation("minecraft", "f_207611_"));
}
