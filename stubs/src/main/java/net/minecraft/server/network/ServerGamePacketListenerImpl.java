// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, with the packets
// sent on it and the reason it was closed.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ServerGamePacketListenerImpl {
    public final List<Object> packets = new ArrayList<>();
    private Component disconnectReason;

    public void m_9942_(Component reason) {
        this.disconnectReason = reason;
    }

    public Component getDisconnectReason() {
        return disconnectReason;
    }
}
