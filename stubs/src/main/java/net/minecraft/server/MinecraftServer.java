// Stand-in for Minecraft's integrated server: the overworld, the nether and the end ticked in that
// order, an executor whose tasks run at the start of the next tick, ServerTickEvent START and END
// around the level ticks, players joining and respawning (PlayerEvent.Clone), and ServerStartingEvent
// on start.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer implements Executor {
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    private final List<ServerLevel> levels = List.of(overworld, new ServerLevel(this, Level.f_46429_),
            new ServerLevel(this, Level.f_46430_));
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Iterable<ServerLevel> m_129785_() {
        return levels;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public void start() {
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public ServerPlayer join(String name) {
        ServerPlayer player = atSpawn(new ServerPlayer(overworld, name));
        overworld.addPlayer(player);
        return player;
    }

    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = atSpawn(new ServerPlayer(overworld, old.getScoreboardName()));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        overworld.m_6907_().remove(old);
        overworld.addPlayer(player);
        return player;
    }

    private ServerPlayer atSpawn(ServerPlayer player) {
        // Players always appear at x 0.5, z 0.5 on the top motion-blocking block here, where the
        // game places them at the world spawn point and spreads them around it.
        player.setPos(0.5, overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5);
        return player;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        for (int queued = tasks.size(); queued > 0; queued--) {
            tasks.poll().run();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        levels.forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
