/*
 * Carries one fake player event (join, leave or chat) from server to client as an action, a name,
 * a UUID and a message. encode and decode must move the four fields in the same order. handle
 * queues the client work, and ClientHandler turns a non-empty CHAT into a displayed chat line and
 * logs every action.
 */
package com.solsatro.network.packet;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet sent from server to client to control fake player appearances.
 */
public class FakePlayerPacket {
    public enum Action { JOIN, LEAVE, CHAT }

    private final Action action;
    private final String name;
    private final UUID uuid;
    private final String message;

    /**
     * Used for JOIN and LEAVE; the empty message keeps message non-null, which encode and the
     * isEmpty() check in ClientHandler both rely on.
     */
    public FakePlayerPacket(Action action, String name, UUID uuid) {
        this(action, name, uuid, "");
    }

    public FakePlayerPacket(Action action, String name, UUID uuid, String message) {
        this.action = action;
        this.name = name;
        this.uuid = uuid;
        this.message = message;
    }

    public static void encode(FakePlayerPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.action);
        buf.m_130070_(msg.name);
        buf.m_130077_(msg.uuid);
        buf.m_130070_(msg.message);
    }

    /**
     * Reads in exactly the order encode writes: action, name, uuid, message. Swapping any two
     * would misread the buffer.
     */
    public static FakePlayerPacket decode(FriendlyByteBuf buf) {
        return new FakePlayerPacket(
            buf.m_130066_(Action.class),
            buf.m_130277_(),
            buf.m_130259_(),
            buf.m_130277_()
        );
    }

    public static void handle(FakePlayerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the lambda on the main thread rather than the network thread. The
        // nested supplier lets DistExecutor load ClientHandler only on the client dist.
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHandler.handleFakePlayer(msg))
        );
        ctx.get().setPacketHandled(true);
    }

    public Action getAction() { return action; }
    public String getName() { return name; }
    public UUID getUuid() { return uuid; }
    public String getMessage() { return message; }

    public static class ClientHandler {
        public static void handleFakePlayer(FakePlayerPacket msg) {
            // JOIN and LEAVE skip this branch and only reach the log line below. For example, name
            // "ECHO" with message "help me" shows as "<ECHO> help me".
            if (msg.action == Action.CHAT && !msg.message.isEmpty()) {
                // Show fake chat message from a ghost player
                Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(
                    Component.m_237113_("<" + msg.name + "> " + msg.message)
                );
            }
            System.out.println("[SolsaTro] FakePlayer " + msg.action + ": " + msg.name);
        }
    }
}
