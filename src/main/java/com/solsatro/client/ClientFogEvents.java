/*
 * Client fog overrides applied on the Forge bus. Fog is pulled in to start at 2 and end at 18
 * blocks, and the fog colour is forced to white on every computation.
 */
package com.solsatro.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", value = Dist.CLIENT)
public class ClientFogEvents {

    @SubscribeEvent
    public static void onFogRender(ViewportEvent.RenderFog event) {
        event.setNearPlaneDistance(2.0f);
        event.setFarPlaneDistance(18.0f);
        // The event is cancelled so the changed near and far distances take effect in place of the
        // default fog.
        event.setCanceled(true);

    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {

        event.setRed(1.0f);
        event.setGreen(1.0f);
        event.setBlue(1.0f);
    }
}
