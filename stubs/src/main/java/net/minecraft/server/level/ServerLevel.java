// Stand-in for Minecraft's ServerLevel: its players, particles sent (recorded for a run to read), and
// the tick: LevelTickEvent START, time, entities, players, LevelTickEvent END. The nether and the end
// read the overworld's day time, and setting theirs does nothing.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public final List<Particles> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public record Particles(ParticleOptions type, double x, double y, double z, int count) {
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    public void addPlayer(ServerPlayer player) {
        player.setLevel(this);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, this));
    }

    /**
     * The spread and speed are ignored here, and every player in the level counts as reached,
     * where the game sends only to players near enough and counts those.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist,
            double speed) {
        particles.add(new Particles(type, x, y, z, count));
        return players.size();
    }

    @Override
    public long m_46468_() {
        return m_46472_() == Level.f_46428_ ? super.m_46468_() : server.overworld().m_46468_();
    }

    @Override
    public void setDayTime(long dayTime) {
        if (m_46472_() == Level.f_46428_) {
            super.setDayTime(dayTime);
        }
    }

    public void m_8615_(long time) {
        setDayTime(time);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        setGameTime(m_46467_() + 1);
        setDayTime(m_46468_() + 1);
        tickEntities();
        for (ServerPlayer player : List.copyOf(players)) {
            player.f_19797_++;
            player.m_8119_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
