// Stand-in for Minecraft's Level: block states in a map over flat generated terrain (deepslate below
// y 0, stone to 59, dirt to 62, grass at 63, air above); block entities made by the blocks placed;
// heightmaps and sky computed from the blocks; game and day time; entities; one biome; and the
// sounds played, recorded for a run to read.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>(new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey<Level> f_46430_ = new ResourceKey<>(new ResourceLocation("minecraft", "the_end"));
    /**
     * Fixed for every dimension here; Minecraft takes the limits from each dimension's type.
     */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private long gameTime;
    private long dayTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /**
     * One biome for every position; Minecraft looks it up by position.
     */
    private Holder<Biome> biome = new Holder.Reference<>(new Biome("plains"), Set.of());
    private final DamageSources damageSources = new DamageSources();
    public final List<Sound> sounds = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
    }

    public record Sound(SoundEvent sound, SoundSource source, double x, double y, double z) {
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean m_46462_() {
        // A fixed window of day time, 13000 up to 23000 of each 24000, so 37000 counts as night;
        // Minecraft's check uses sky darkness and the dimension instead.
        long time = m_46468_() % 24000L;
        return time >= 13000L && time < 23000L;
    }

    public boolean m_46461_() {
        return !m_46462_();
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : generated(pos.y()).m_49966_();
    }

    private static Block generated(int y) {
        if (y < MIN_Y || y > 63) {
            return Blocks.f_50016_;
        }
        return y < 0 ? Blocks.f_152550_ : y < 60 ? Blocks.f_50069_ : y < 63 ? Blocks.f_50493_ : Blocks.f_50440_;
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        Block old = m_8055_(pos).m_60734_();
        blocks.put(pos, state);
        if (old != state.m_60734_()) {
            blockEntities.remove(pos);
            BlockEntity blockEntity = state.m_60734_().newBlockEntity(pos);
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        // Scans down block by block on each call; Minecraft reads a stored heightmap, with the
        // same one-above-the-top result.
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            if (type.counts(m_8055_(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.x(), m_6924_(type, pos.x(), pos.z()), pos.z());
    }

    public boolean m_45527_(BlockPos pos) {
        return pos.y() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.x(), pos.z());
    }

    public boolean m_45786_(Entity entity) {
        AABB box = entity.m_20191_();
        // Only whole blocks with collision count; Minecraft also checks block shapes, colliding
        // entities and the world border.
        for (int x = (int) Math.floor(box.minX()); x < box.maxX(); x++) {
            for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++) {
                for (int z = (int) Math.floor(box.minZ()); z < box.maxZ(); z++) {
                    if (m_8055_(new BlockPos(x, y, z)).m_60734_().hasCollision()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Volume, pitch and the excluded player are ignored here; Minecraft uses them when it
        // plays or sends the sound.
        sounds.add(new Sound(sound, source, x, y, z));
    }

    public abstract List<? extends Player> m_6907_();

    public Player m_45930_(Entity from, double distance) {
        return m_6907_().stream().filter(p -> p != from && p.m_20270_(from) <= distance)
                .min(Comparator.comparingDouble(p -> p.m_20270_(from))).orElse(null);
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return Stream.concat(entities.stream(), m_6907_().stream())
                .filter(e -> type.isInstance(e) && e.m_6084_() && e.m_20191_().intersects(box)).map(type::cast).toList();
    }

    /** Host side: ticks each entity once (its tickCount first) and drops the discarded ones. */
    protected void tickEntities() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
