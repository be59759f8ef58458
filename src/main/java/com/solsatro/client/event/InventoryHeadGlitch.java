/*
 * Client handlers that hide and restore the head of the local player's model in the inventory
 * screen. Before every inventory frame, once at least three full days have passed, the head and
 * hat parts are hidden. Because the model belongs to the shared player renderer, the change stays
 * in place until the closing handler turns both parts back on. That restore runs on every
 * inventory close, whatever the day count.
 */
package com.solsatro.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", value = Dist.CLIENT)
public class InventoryHeadGlitch {

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Pre event) {
        if (event.getScreen() instanceof InventoryScreen) {
            Minecraft mc = Minecraft.m_91087_();
            // Both the level and the local player must exist before the day count or the renderer
            // can be read.
            if (mc.f_91073_ != null && mc.f_91074_ != null) {
                // Integer division by 24000 ticks per day, so a value of 80000 gives 3.
                long dayCount = mc.f_91073_.m_46468_() / 24000L;
                
                // A count of 3 or more means hiding starts once three full days have elapsed.
                if (dayCount >= 3) {
                    // The renderer looked up for the local player is cast to PlayerRenderer. Its
                    // model is shared, so the visibility flags set here persist beyond this frame.
                    PlayerRenderer renderer = (PlayerRenderer) mc.m_91290_().m_114382_(mc.f_91074_);
                    PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
                    
                    // Hide player head and hat layer
                    model.f_102808_.f_104207_ = false; // head
                    model.f_102809_.f_104207_ = false; // hat
                }
            }
        }
    }

    @SubscribeEvent
    public static void onScreenClose(ScreenEvent.Closing event) {
        // Only the player is checked here, not the level, so visibility is restored even when the
        // day test never hid anything.
        if (event.getScreen() instanceof InventoryScreen) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null) {
                PlayerRenderer renderer = (PlayerRenderer) mc.m_91290_().m_114382_(mc.f_91074_);
                PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
                
                // Restore visibility
                model.f_102808_.f_104207_ = true;
                model.f_102809_.f_104207_ = true;
            }
        }
    }
}
