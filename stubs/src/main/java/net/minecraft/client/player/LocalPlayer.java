// Stand-in for Minecraft's LocalPlayer: the client's own player; closing its container closes the
// open screen.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
        level.m_6907_().add(this);
    }

    public void m_6915_() {
        Minecraft.m_91087_().m_91152_(null);
    }
}
