// Stand-in for Minecraft's NearestAttackableTargetGoal: target the nearest entity of a type.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Never sets the mob's target, unlike the game's goal.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    public final Class<T> targetType;
    public final boolean mustSee;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob);
        this.targetType = targetType;
        this.mustSee = mustSee;
    }
}
