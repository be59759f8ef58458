package com.solsatro.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Has no goals and drops nothing; it is meant to exist only briefly.
 */
public class MimicEntity extends Monster {

    public MimicEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_20242_(false);
        this.m_20331_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22281_, 0.0D);
    }

    @Override
    protected void m_8099_() {
        // Intentionally empty to prevent standard hostile algorithms from immediately targeting players
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        if (!this.m_9236_().f_46443_) {
            // 200 ticks is 10 seconds at 20 per second; with a strict comparison it fires once the
            // counter reaches 201.
            if (this.f_19797_ > 200) { // Exists for 10 seconds then vanishes without dropping anything
               this.m_146870_();
            }
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Does not drop items, it was an illusion
    }
}
