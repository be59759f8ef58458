// Stand-in for Minecraft's Goal: an AI goal of a mob. The stand-in keeps goals; it does not run them.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public abstract class Goal {
    protected final Mob mob;

    protected Goal(Mob mob) {
        this.mob = mob;
    }
}
