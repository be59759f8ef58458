/*
 * Binds a renderer to each of the six mod entity types, on the client only, once the client setup
 * event fires. Each binding passes a factory lambda that builds a HumanoidMobRenderer over a
 * HumanoidModel from the shared ModelLayers.f_171162_ layer. An anonymous subclass overrides
 * m_5478_ to return that entity's PNG under textures/entity/ in the solsatro namespace. Forge
 * finds this class through its annotation on the mod bus, separately from the clientSetup listener
 * in SolsaTroMod, which only logs.
 */
package com.solsatro.client;

import com.solsatro.SolsaTroMod;
import com.solsatro.entity.DarkSteveEntity;
import com.solsatro.entity.ModEntities;
import com.solsatro.entity.TheForgottenEntity;
import com.solsatro.entity.TheHollowEntity;
import com.solsatro.entity.TheMarionetteEntity;
import com.solsatro.entity.TheWatcherEntity;
import com.solsatro.entity.TheWhisperEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * value = Dist.CLIENT keeps this subscriber from loading on a dedicated server, where the renderer
 * classes it refers to do not exist.
 */
@Mod.EventBusSubscriber(modid = SolsaTroMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The bindings call get() on each RegistryObject. That only works because entity
        // registration has finished before client setup fires.
        event.enqueueWork(() -> {
            // Register entity renderers using generic HumanoidMobRenderer
            EntityRenderers.m_174036_(ModEntities.THE_WATCHER.get(),
                ctx -> new HumanoidMobRenderer<TheWatcherEntity, HumanoidModel<TheWatcherEntity>>(ctx, 
                    new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f) {
                @Override
                public ResourceLocation m_5478_(TheWatcherEntity entity) {
                    return new ResourceLocation(SolsaTroMod.MOD_ID, "textures/entity/watcher.png");
                }
            });

            // All six renderers share one humanoid model layer. They differ only in texture and
            // the final shadow radius argument.
            EntityRenderers.m_174036_(ModEntities.THE_HOLLOW.get(),
                ctx -> new HumanoidMobRenderer<TheHollowEntity, HumanoidModel<TheHollowEntity>>(ctx, 
                    new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f) {
                @Override
                public ResourceLocation m_5478_(TheHollowEntity entity) {
                    return new ResourceLocation(SolsaTroMod.MOD_ID, "textures/entity/hollow.png");
                }
            });

            EntityRenderers.m_174036_(ModEntities.THE_WHISPER.get(),
                ctx -> new HumanoidMobRenderer<TheWhisperEntity, HumanoidModel<TheWhisperEntity>>(ctx, 
                    new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f) {
                @Override
                public ResourceLocation m_5478_(TheWhisperEntity entity) {
                    return new ResourceLocation(SolsaTroMod.MOD_ID, "textures/entity/whisper.png");
                }
            });

            EntityRenderers.m_174036_(ModEntities.THE_MARIONETTE.get(),
                ctx -> new HumanoidMobRenderer<TheMarionetteEntity, HumanoidModel<TheMarionetteEntity>>(ctx, 
                    new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f) {
                @Override
                public ResourceLocation m_5478_(TheMarionetteEntity entity) {
                    return new ResourceLocation(SolsaTroMod.MOD_ID, "textures/entity/marionette.png");
                }
            });

            // The Forgotten gets a 0.7 shadow radius, larger than the 0.5 the other five use.
            EntityRenderers.m_174036_(ModEntities.THE_FORGOTTEN.get(),
                ctx -> new HumanoidMobRenderer<TheForgottenEntity, HumanoidModel<TheForgottenEntity>>(ctx, 
                    new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.7f) {
                @Override
                public ResourceLocation m_5478_(TheForgottenEntity entity) {
                    return new ResourceLocation(SolsaTroMod.MOD_ID, "textures/entity/forgotten.png");
                }
            });

            // DARK_STEVE follows the same pattern with dark_steve.png. A new entity added to
            // ModEntities needs another block like this one.
            EntityRenderers.m_174036_(ModEntities.DARK_STEVE.get(),
                ctx -> new HumanoidMobRenderer<DarkSteveEntity, HumanoidModel<DarkSteveEntity>>(ctx, 
                    new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f) {
                @Override
                public ResourceLocation m_5478_(DarkSteveEntity entity) {
                    return new ResourceLocation(SolsaTroMod.MOD_ID, "textures/entity/dark_steve.png");
                }
            });
        });
    }
}
