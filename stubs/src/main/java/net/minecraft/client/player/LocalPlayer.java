// Stand-in for Minecraft's LocalPlayer: the client's own player; closing its container tells the
// server (counted in containerCloses) and closes the open screen.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public int containerCloses;

    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
        level.m_6907_().add(this);
    }

    public void m_6915_() {
        containerCloses++;
        Minecraft.m_91087_().m_91152_(null);
    }
}
