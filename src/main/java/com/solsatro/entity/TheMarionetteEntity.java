/*
 * Defines a monster that targets the nearest player, melee attacks at speed 1.0 and nudges itself
 * sideways at random intervals. Each m_8119_ call runs the inherited behaviour first. It then
 * calls m_146870_ and stops when f_46443_ is false and m_46461_ is true. Otherwise it advances
 * jerkTimer and may add a random horizontal push to its motion.
 */
package com.solsatro.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * ========================================
 * THE MARIONETTE
 * ========================================
 * 
 * Moves in jerky, disconnected motions and attacks players.
 * Dissolves as soon as it is day.
 */
public class TheMarionetteEntity extends Monster {

    /**
     * Counts calls since the last push and is reset to 0 after each push.
     */
    private int jerkTimer = 0;

    public TheMarionetteEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_6593_(Component.m_237113_("The Marionette"));
        this.m_20340_(false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 35.0)
            .m_22268_(Attributes.f_22279_, 0.22)
            .m_22268_(Attributes.f_22277_, 36.0)
            .m_22268_(Attributes.f_22281_, 6.0)
            .m_22268_(Attributes.f_22283_, 0.8);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 20.0f));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.5));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!(this.m_9236_().f_46443_) && this.m_9236_().m_46461_()) {
            // Daytime — immediately dissolve
            this.m_146870_();
            // Returning here skips the jerk logic on the call that dissolves the entity.
            return;
        }

        jerkTimer++;
        // The threshold 15 + m_188503_(20) is drawn anew on every call, not once per cycle. A
        // timer at 16 fires if that call draws 0, and each later call gets a fresh chance until a
        // draw falls below the timer minus 15.
        if (jerkTimer > 15 + this.f_19796_.m_188503_(20)) {
            // Jerky random motion
            this.m_20256_(this.m_20184_().m_82520_(
                (this.f_19796_.m_188500_() - 0.5) * 0.3,
                0,
                (this.f_19796_.m_188500_() - 0.5) * 0.3
            ));
            jerkTimer = 0;
        }
    }

    @Override
    protected boolean m_8028_() { return true; }
}
