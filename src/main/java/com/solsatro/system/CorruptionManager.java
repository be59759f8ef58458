/*
 * Keeps a per-player infection flag in the player's persistent data and sets it once, together
 * with a timestamp and a chat notice. When a player is cloned, it carries the flag, the timestamp
 * and the HorrorEvents schedule key over to the new player. HorrorEvents checks isInfected before
 * any scheduled event.
 */
package com.solsatro.system;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class CorruptionManager {
    private static final String KEY = "SolsaTroInfected";

    public static boolean isInfected(Player player) {
        return player.getPersistentData().m_128471_(KEY);
    }

    public static void infect(Player player) {
        // Returning early makes infect idempotent: the stored infection time and the notice come
        // only from the first call.
        if (isInfected(player)) {
            return;
        }

        player.getPersistentData().m_128379_(KEY, true);
        player.getPersistentData().m_128356_("CP_InfectionTime", player.m_9236_().m_46467_());
        
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_213846_(Component.m_237113_("PROTOCOL_422: infection confirmed")
                    .m_130940_(ChatFormatting.DARK_RED));
        }
    }

    @SubscribeEvent
    public void onClone(PlayerEvent.Clone event) {
        // The flag is always written, as false when the original lacks it. The two long keys are
        // copied only when present. Copying CP_NextEvent keeps the next scheduled event after a
        // clone; without it the key would be absent and would read 0.
        event.getEntity().getPersistentData().m_128379_(KEY,
                event.getOriginal().getPersistentData().m_128471_(KEY));
        if (event.getOriginal().getPersistentData().m_128441_("CP_InfectionTime")) {
            event.getEntity().getPersistentData().m_128356_("CP_InfectionTime",
                    event.getOriginal().getPersistentData().m_128454_("CP_InfectionTime"));
        }
        if (event.getOriginal().getPersistentData().m_128441_("CP_NextEvent")) {
            event.getEntity().getPersistentData().m_128356_("CP_NextEvent",
                    event.getOriginal().getPersistentData().m_128454_("CP_NextEvent"));
        }
    }
}
