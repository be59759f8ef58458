// Stand-in for Minecraft's ParticleTypes: the particles this mod sends, named by their fields.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("f_123755_");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
    public static final SimpleParticleType f_123765_ = new SimpleParticleType("f_123765_");
    public static final SimpleParticleType f_123783_ = new SimpleParticleType("f_123783_");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("f_123797_");
}
