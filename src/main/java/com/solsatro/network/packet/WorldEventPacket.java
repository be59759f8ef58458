/*
 * Tells a client that a world event has started or ended, carrying an action and the event's name
 * as a string. WorldEventManager fills eventName from its EventType's name(). The client side here
 * only logs the pair after handle queues it on the main thread.
 */
package com.solsatro.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent from server to all clients to signal world event start/end.
 */
public class WorldEventPacket {
    public enum Action { START, END }

    private final Action action;
    private final String eventName;

    public WorldEventPacket(Action action, String eventName) {
        this.action = action;
        this.eventName = eventName;
    }

    /**
     * Writes action then eventName; decode reads them back in that same order.
     */
    public static void encode(WorldEventPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.action);
        buf.m_130070_(msg.eventName);
    }

    public static WorldEventPacket decode(FriendlyByteBuf buf) {
        return new WorldEventPacket(buf.m_130066_(Action.class), buf.m_130277_());
    }

    public static void handle(WorldEventPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHandler.handleWorldEvent(msg))
        );
        ctx.get().setPacketHandled(true);
    }

    public Action getAction() { return action; }
    public String getEventName() { return eventName; }

    public static class ClientHandler {
        public static void handleWorldEvent(WorldEventPacket msg) {
            // For example, START with BLOOD_MOON logs "[SolsaTro] WorldEvent START: BLOOD_MOON".
            System.out.println("[SolsaTro] WorldEvent " + msg.action + ": " + msg.eventName);
        }
    }
}
