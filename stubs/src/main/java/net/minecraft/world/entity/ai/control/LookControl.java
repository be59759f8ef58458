// Stand-in for Minecraft's LookControl: where the mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        // Limits ignored; Minecraft uses them to cap turning.
        this.wanted = entity.m_146892_();
    }

    public Vec3 getWanted() {
        return wanted;
    }
}
