// Stand-in for Minecraft's LookAtPlayerGoal: look at entities of a type within a distance.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public final Class<? extends LivingEntity> lookAtType;
    public final float lookDistance;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        super(mob);
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
    }
}
