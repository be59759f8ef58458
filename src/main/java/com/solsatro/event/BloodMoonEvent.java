/*
 * Marks the night of every fifth in-game day as a Blood Moon. The server tick handler sets a
 * shared static flag and announces the start to that level's players, and the sleep handler
 * refuses beds while the flag is set. A client-only nested class tints the fog red over the same
 * window, and isBloodMoonActive exposes the flag to other code.
 */
package com.solsatro.event;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro")
public class BloodMoonEvent {

    /**
     * One flag for the whole server, written by every ServerLevel's tick, so the last level
     * handled in a tick decides its value.
     */
    private static boolean isBloodMoon = false;
    
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel world) {
            // The game time modulo 24000 gives the tick within the current day, and division gives
            // the day count; 133000 is day 5, time 13000.
            long time = world.m_46468_() % 24000;
            long days = world.m_46468_() / 24000;
            
            // Every 5th day (e.g. days % 5 == 0)
            if (days > 0 && days % 5 == 0 && time >= 13000 && time <= 23000) {
                // The window is time 13000 to 23000 inclusive on days 5, 10, 15 and so on; day 0
                // is excluded even though 0 % 5 is 0. This guard sends the message once, on the
                // first tick of the window, not on every tick.
                if (!isBloodMoon) {
                    isBloodMoon = true;
                    for (ServerPlayer player : world.m_6907_()) {
                        player.m_213846_(Component.m_237113_("§4§lThe Blood Moon is rising... You cannot sleep."));
                    }
                }
            } else {
                // Any tick outside the window clears the flag, so the next window announces again.
                isBloodMoon = false;
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        if (isBloodMoon) {
            Player player = event.getEntity();
            player.m_213846_(Component.m_237113_("§cIt is too dangerous to sleep during the Blood Moon..."));
            // The OTHER_PROBLEM result stops the sleep attempt, and the message above tells the
            // player why.
            event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
        }
    }
    
    /**
     * Registered on the client alone, since the fog event is a client class. A client of another
     * server never runs onWorldTick, so this reads the night from its own level's time.
     */
    @Mod.EventBusSubscriber(modid = "solsatro", value = Dist.CLIENT)
    public static class ClientFog {
        @SubscribeEvent
        public static void onFogColor(ViewportEvent.ComputeFogColor event) {
            // Reads the client's own level time with the same arithmetic as the server check.
            long time = Minecraft.m_91087_().f_91073_.m_46468_() % 24000;
            long days = Minecraft.m_91087_().f_91073_.m_46468_() / 24000;
            if (days > 0 && days % 5 == 0 && time >= 13000 && time <= 23000) {
                // Only the red channel is kept, at 0.6, giving dark red fog; outside the window
                // the event is left untouched.
                event.setRed(0.6F);
                event.setGreen(0.0F);
                event.setBlue(0.0F);
            }
        }
    }
    
    public static boolean isBloodMoonActive() { return isBloodMoon; }
}
