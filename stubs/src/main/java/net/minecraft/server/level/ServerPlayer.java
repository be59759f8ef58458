// Stand-in for Minecraft's ServerPlayer: records the chat lines it is sent, the tab list header and
// footer, and the sounds played to it alone; a teleport sends the position and its view to the client.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    public final List<Component> chat = new ArrayList<>();
    private Component tabListHeader;
    private Component tabListFooter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public void m_6021_(double x, double y, double z) {
        super.m_6021_(x, y, z);
        f_8906_.teleport(x, y, z, m_146908_(), m_146909_());
    }

    @Override
    public void m_213846_(Component message) {
        chat.add(message);
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, source, volume, pitch);
    }

    public void setTabListHeaderFooter(Component header, Component footer) {
        this.tabListHeader = header;
        this.tabListFooter = footer;
    }

    public Component getTabListHeader() {
        return tabListHeader;
    }

    public Component getTabListFooter() {
        return tabListFooter;
    }
}
