// Stand-in for Minecraft's DamageSources: the level's damage sources this mod uses.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269264_() {
        return new DamageSource("m_269264_");
    }
}
