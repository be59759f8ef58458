/*
 * Food item that, when a player eats it on the server side, infects that player through
 * CorruptionManager and applies two effects before the normal eating result is returned.
 */
package com.solsatro.item;

import com.solsatro.system.CorruptionManager;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class InfectionFoodItem extends Item {
    public static final FoodProperties FOOD = new FoodProperties.Builder()
            .m_38760_(2)
            .m_38758_(0.1F)
            .m_38765_()
            .m_38767_();

    /**
     * Uses the same builder chain as FOOD; only the int argument (4 vs 2) and the float (0.3 vs
     * 0.1) differ.
     */
    public static final FoodProperties APPLE_FOOD = new FoodProperties.Builder()
            .m_38760_(4)
            .m_38758_(0.3F)
            .m_38765_()
            .m_38767_();

    public InfectionFoodItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // infect returns early for a player who is already infected, but the two effects (120 and
        // 40 ticks, amplifier 0) are added on every eat.
        if (!level.f_46443_ && entity instanceof Player player) {
            CorruptionManager.infect(player);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0));
            player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 40, 0));
        }
        return super.m_5922_(stack, level, entity);
    }
}
