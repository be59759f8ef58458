/*
 * Sends a single Type value from server to client, where ClientHandler acts on it on the main
 * thread. encode and decode each move only that one field. handle defers to ClientHandler through
 * DistExecutor so client classes stay off the server.
 */
package com.solsatro.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent from server to client for various paranormal effects.
 */
public class ParanormalPacket {
    public enum Type {
        EXTINGUISH_LIGHTS,
        DOOR_TOGGLE,
        FOOTSTEPS,
        WHISPER,
        INVENTORY_CLOSE,
        SCREEN_FLICKER,
        CAMERA_SHAKE,
        FAKE_CRASH
    }

    private final Type type;

    public ParanormalPacket(Type type) {
        this.type = type;
    }

    public static void encode(ParanormalPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.type);
    }

    public static ParanormalPacket decode(FriendlyByteBuf buf) {
        return new ParanormalPacket(buf.m_130066_(Type.class));
    }

    public static void handle(ParanormalPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHandler.handle(msg))
        );
        // Marked handled right after queuing, even though the queued work runs later.
        ctx.get().setPacketHandled(true);
    }

    public Type getType() { return type; }

    public static class ClientHandler {
        public static void handle(ParanormalPacket msg) {
            // Fetched once for the whole switch. INVENTORY_CLOSE is the only case here that
            // changes client state; every other type prints the type name.
            Minecraft mc = Minecraft.m_91087_();

            switch (msg.type) {
                case INVENTORY_CLOSE -> {
                    // Close the open screen only when a player and a screen exist
                    if (mc.f_91074_ != null && mc.f_91080_ != null) {
                        mc.f_91074_.m_6915_();
                    }
                }
                case SCREEN_FLICKER, CAMERA_SHAKE, FAKE_CRASH -> {
                    System.out.println("[SolsaTro] Paranormal: " + msg.type);
                }
                // Covers EXTINGUISH_LIGHTS, DOOR_TOGGLE, FOOTSTEPS and WHISPER, the types not
                // named above.
                default -> System.out.println("[SolsaTro] Paranormal: " + msg.type);
            }
        }
    }
}
