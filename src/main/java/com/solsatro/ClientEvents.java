package com.solsatro;

import com.solsatro.client.gui.WarningScreen;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", value = Dist.CLIENT)
public class ClientEvents {

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        // Any title screen about to open is swapped for WarningScreen, whose button leads on to
        // HorrorTitleScreen; every other screen passes through unchanged.
        if (event.getScreen() instanceof TitleScreen && !(event.getScreen() instanceof HorrorTitleScreen)) {
            event.setNewScreen(new WarningScreen());
        }
    }
}
