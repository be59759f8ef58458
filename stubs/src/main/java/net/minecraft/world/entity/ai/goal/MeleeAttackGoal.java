// Stand-in for Minecraft's MeleeAttackGoal: attack the mob's target in melee.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Never chases or attacks, unlike the game's goal.
 */
public class MeleeAttackGoal extends Goal {
    public final double speedModifier;
    public final boolean followingTargetEvenIfNotSeen;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob);
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
    }
}
