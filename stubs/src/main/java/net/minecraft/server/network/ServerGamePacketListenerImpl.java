// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, with the mod's packets
// sent on it, the last position sync sent to the client and the reason it was closed.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ServerGamePacketListenerImpl {
    public final List<Object> packets = new ArrayList<>();
    private Component disconnectReason;
    private PositionSync positionSync;

    /** A position and the view the client is set to with it. */
    public record PositionSync(double x, double y, double z, float yRot, float xRot) {
    }

    public void teleport(double x, double y, double z, float yRot, float xRot) {
        this.positionSync = new PositionSync(x, y, z, yRot, xRot);
    }

    public PositionSync getPositionSync() {
        return positionSync;
    }

    public void m_9942_(Component reason) {
        this.disconnectReason = reason;
    }

    public Component getDisconnectReason() {
        return disconnectReason;
    }
}
