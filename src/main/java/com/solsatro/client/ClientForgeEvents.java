/*
 * A client Forge-bus subscriber whose one overlay handler currently has an empty body, so it draws
 * nothing.
 */
package com.solsatro.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "solsatro",
        value = Dist.CLIENT
)
final class ClientForgeEvents {

    private ClientForgeEvents() {}

    @SubscribeEvent
    public static void renderOverlay(RenderGuiOverlayEvent.Post event) {
    }
}
