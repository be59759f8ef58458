/*
 * A short-lived mob that cannot move, runs no goals and drops nothing. Once its tick count passes
 * 40 it removes itself, where f_46443_ is false.
 */
package com.solsatro.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class SmileEntity extends Monster {

    public SmileEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_20242_(true);
        this.m_20331_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.0D) // Does not move
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22281_, 0.0D);
    }

    /**
     * Left empty so no goals are registered and the mob takes no action of its own.
     */
    @Override
    protected void m_8099_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // The count first passes 40 on tick 41, about two seconds at 20 ticks per second.
            if (this.f_19797_ > 40) { // Despawns after 2 seconds
               this.m_146870_();
            }
        }
    }

    /**
     * Empty override, so killing it yields no items.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }
}
