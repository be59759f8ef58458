/*
 * Defines a monster that floats, looks at players within 24, strolls at speed 0.7 and returns true
 * from m_20067_. On the server, every fourth value of f_19797_, it emits two particle bursts
 * centred on its position, one 1.0 and one 0.5 above its base.
 */
package com.solsatro.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
 * THE HOLLOW
 * ========================================
 * 
 * A figure that makes no sound and trails dark particles.
 */
public class TheHollowEntity extends Monster {

    public TheHollowEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_6593_(Component.m_237113_("The Hollow"));
        this.m_20340_(false);
        this.m_20225_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 30.0)
            .m_22268_(Attributes.f_22279_, 0.28)
            .m_22268_(Attributes.f_22277_, 40.0)
            .m_22268_(Attributes.f_22281_, 4.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 24.0f));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.7));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Particles are emitted only when the level is a ServerLevel, which also provides the
        // reference for m_8767_. On any other level this block does nothing.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // With the % 4 test, 20 consecutive f_19797_ values produce 5 emissions.
            // TheForgottenEntity's % 3 test produces 7 over the same span (0, 3, … 18).
            if (this.f_19797_ % 4 == 0) {
                // Dark particles around its edges
                serverLevel.m_8767_(ParticleTypes.f_123762_,
                    this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(),
                    3, 0.2, 0.5, 0.2, 0.01);
                serverLevel.m_8767_(ParticleTypes.f_123783_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    2, 0.15, 0.3, 0.15, 0.005);
            }
        }
    }

    @Override
    public boolean m_20067_() {
        return true; // Silent
    }

    @Override
    protected boolean m_8028_() { return true; }
}
