// Stand-in for Minecraft's LivingEntity: attributes from its type (creating one whose type has none
// fails), health, effects; hurting it posts LivingHurtEvent, and a cancelled event keeps the damage off.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) {
            throw new IllegalStateException("Entity type " + type + " has no attributes");
        }
        supplier.values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.1D);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float getMaxHealth() {
        AttributeInstance maxHealth = m_21051_(Attributes.f_22276_);
        return maxHealth == null ? 20.0F : (float) maxHealth.getValue();
    }

    public float getHealth() {
        return health;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isInvulnerable() || !m_6084_()) {
            return false;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        // Damage comes straight off health here, with no armor, effects, absorption or
        // invulnerability ticks, no LivingAttackEvent or LivingDeathEvent, and no clamping at
        // zero, all of which the game applies.
        health -= event.getAmount();
        if (health <= 0) {
            m_7472_(source, 0, true);
            m_146870_();
        }
        return true;
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }
}
