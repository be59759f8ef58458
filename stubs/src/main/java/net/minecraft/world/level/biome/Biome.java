// Stand-in for Minecraft's Biome: named only; its tags sit on its holder.
package net.minecraft.world.level.biome;

public record Biome(String name) {
}
