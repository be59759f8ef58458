/*
 * Defines a monster that floats, looks at players within 40 and strolls at speed 0.55. Each
 * m_8119_ call first runs the inherited behaviour, then works on the server only. On every third
 * value of f_19797_ it emits two particle bursts. On every hundredth, it may call m_146870_ if the
 * current biome lacks the BiomeTags.f_207611_ tag.
 */
package com.solsatro.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * ========================================
 * THE FORGOTTEN
 * ========================================
 * 
 * A slow, massive figure surrounded by drifting particles.
 * Outside of certain biomes it may fade away.
 */
public class TheForgottenEntity extends Monster {

    public TheForgottenEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_6593_(Component.m_237113_("The Forgotten"));
        this.m_20340_(false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 50.0)
            .m_22268_(Attributes.f_22279_, 0.20)
            .m_22268_(Attributes.f_22277_, 50.0)
            .m_22268_(Attributes.f_22281_, 5.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 40.0f));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.55));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The pattern match confines the particles and the fade roll to the server side. It also
        // provides the ServerLevel reference that m_8767_ is called on.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            if (this.f_19797_ % 3 == 0) {
                // Ambient particles stirring around it
                serverLevel.m_8767_(ParticleTypes.f_123755_,
                    this.m_20185_(), this.m_20186_() + 1.2, this.m_20189_(),
                    5, 0.8, 1.0, 0.8, 0.02);
                // The second burst sits lower, at +0.8 rather than +1.2 above the base position,
                // and uses smaller numeric arguments throughout.
                serverLevel.m_8767_(ParticleTypes.f_123765_,
                    this.m_20185_(), this.m_20186_() + 0.8, this.m_20189_(),
                    2, 0.5, 0.6, 0.5, 0.01);
            }

            // Outside the tagged biomes it has a chance to fade every 100 ticks
            if (this.f_19797_ % 100 == 0) {
                if (!this.m_9236_().m_204166_(this.m_20183_()).m_203656_(BiomeTags.f_207611_)) {
                    // A draw below 0.3f calls m_146870_. For a uniform draw in [0, 1), that is a
                    // 30% chance per check, so the chance of passing three checks in a row is 0.7
                    // × 0.7 × 0.7 = 0.343.
                    if (this.f_19796_.m_188501_() < 0.3f) {
                        this.m_146870_();
                    }
                }
            }
        }
    }

    @Override
    protected boolean m_8028_() { return true; }
}
