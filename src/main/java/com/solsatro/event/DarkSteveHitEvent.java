/*
 * Makes Dark Steve vanish when hurt. Any damage to it on the server is cancelled, a low-pitched
 * sound and 20 particles are emitted at its position, and the entity removes itself.
 */
package com.solsatro.event;

import com.solsatro.entity.DarkSteveEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro")
public class DarkSteveHitEvent {

    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        // Acts only on DarkSteveEntity where f_46443_ is false, which the ServerLevel cast below
        // relies on.
        if (event.getEntity() instanceof DarkSteveEntity darkSteve && !darkSteve.m_9236_().f_46443_) {
            ServerLevel level = (ServerLevel) darkSteve.m_9236_();
            
            level.m_5594_(null, darkSteve.m_20183_(), SoundEvents.f_11850_, 
                SoundSource.HOSTILE, 1.0F, 0.2F);
                
            level.m_8767_(ParticleTypes.f_123755_, 
                darkSteve.m_20185_(), darkSteve.m_20186_() + 1.0D, darkSteve.m_20189_(), 
                20, 0.3D, 0.5D, 0.3D, 0.05D);
                
            // Cancelling means no damage is applied, so the entity is removed without taking the
            // hit or dying.
            event.setCanceled(true);
            darkSteve.m_146870_();
        }
    }
}
