// Stand-in for Minecraft's ClientLevel: the client's copy of the level, with its players.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel() {
        super(Level.f_46428_, true);
    }

    @Override
    public List<AbstractClientPlayer> m_6907_() {
        return players;
    }
}
