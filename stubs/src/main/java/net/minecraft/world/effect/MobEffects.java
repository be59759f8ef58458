// Stand-in for Minecraft's MobEffects: the effects this mod gives, named by their fields.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("f_19596_");
    public static final MobEffect f_19604_ = new MobEffect("f_19604_");
    public static final MobEffect f_19610_ = new MobEffect("f_19610_");
    public static final MobEffect f_216964_ = new MobEffect("f_216964_");
}
