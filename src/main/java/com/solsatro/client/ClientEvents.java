/*
 * Client-only registration of renderers for the two custom entities, listening on the mod bus
 * where EntityRenderersEvent.RegisterRenderers is posted. Both entities reuse a humanoid mob
 * renderer built on the same vanilla model layer with a 0.5 shadow radius. Each one is an
 * anonymous subclass that only overrides the texture lookup to point at a vanilla texture.
 */
package com.solsatro.client;

import com.solsatro.registry.ModEntities;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "solsatro",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class ClientEvents {

    private ClientEvents() {}

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The factory receives the renderer context, which bakes the model layer for the humanoid
        // model.
        event.registerEntityRenderer(
                ModEntities.THE_SMILE.get(),
                ctx -> new HumanoidMobRenderer<Mob, HumanoidModel<Mob>>(
                        ctx,
                        new HumanoidModel<Mob>(ctx.m_174023_(ModelLayers.f_171162_)),
                        0.5f
                ) {
                    // Whatever mob is passed in, this always returns the vanilla zombie texture.
                    @Override
                    public ResourceLocation m_5478_(Mob entity) {
                        return new ResourceLocation("minecraft","textures/entity/zombie/zombie.png");
                    }
                }
        );

        event.registerEntityRenderer(
                ModEntities.THE_MIMIC.get(),
                ctx -> new HumanoidMobRenderer<Mob, HumanoidModel<Mob>>(
                        ctx,
                        new HumanoidModel<Mob>(ctx.m_174023_(ModelLayers.f_171162_)),
                        0.5f
                ) {
                    // Every mimic is drawn with the vanilla wide player skin.
                    @Override
                    public ResourceLocation m_5478_(Mob entity) {
                        return new ResourceLocation("minecraft","textures/entity/player/wide/steve.png");
                    }
                }
        );
    }
}
