// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Never moves the mob, unlike Minecraft's.
 */
public class WaterAvoidingRandomStrollGoal extends Goal {
    public final double speedModifier;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        super(mob);
        this.speedModifier = speedModifier;
    }
}
