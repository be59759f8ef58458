// Stand-in for Minecraft's Entity: UUID, position, rotation, motion, flags and name; the level ticks it
// (tickCount is counted before each tick) and drops it once discarded. No physics is simulated.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public int f_19797_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean removed;
    private Component customName;
    private boolean customNameVisible;
    private boolean invisible;
    private boolean silent;
    private boolean noGravity;
    private boolean invulnerable;
    private final CompoundTag persistentData = new CompoundTag();
    private final UUID uuid = UUID.randomUUID();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Nothing happens on an entity's own tick here, where the game's base tick updates fire, air
     * and portal state.
     */
    public void m_8119_() {
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.getServer() : null;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /**
     * Eye height is always 0.85 of the type's height here; in the game that is only the default,
     * and types such as players override it.
     */
    public double m_20188_() {
        return y + type.height() * 0.85;
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    /**
     * The partial tick is ignored here, where the game blends the previous and current rotation
     * with it.
     */
    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2));
    }

    public AABB m_20191_() {
        double half = type.width() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void m_6027_(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public void m_20340_(boolean visible) {
        this.customNameVisible = visible;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    public boolean m_20067_() {
        return silent;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    /**
     * The sound always plays in NEUTRAL here, where the game uses the entity's own source, such as
     * HOSTILE for monsters or PLAYERS for players.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!m_20067_()) {
            level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
        }
    }
}
