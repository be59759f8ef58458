/*
 * A stationary watcher mob that turns to face the nearest player within 64 blocks. Once that
 * player looks straight at it, it gives them Darkness, plays a low-pitched sound, bursts particles
 * and removes itself. The tick handler drives all of this only where f_46443_ is false, and
 * isPlayerLookingAtMe supplies the gaze test. DarkSteveHitEvent also removes it when it is hurt,
 * and DarkSteveSpawner places it in the world.
 */
package com.solsatro.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DarkSteveEntity extends PathfinderMob {

    public DarkSteveEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_20340_(false);
    }

    /**
     * Adds three values to the base builder: 100, 0 and 64, the last equal to the 64-block player
     * search used in the tick.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 64.0F));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // Null when no player is within 64 blocks, in which case nothing else happens this
            // tick.
            Player nearestPlayer = this.m_9236_().m_45930_(this, 64.0);
            if (nearestPlayer != null) {
                this.m_21563_().m_24960_(nearestPlayer, 30.0F, 30.0F);

                // Checked every tick, so the effect fires on the first tick the player's gaze
                // falls inside the cone.
                if (this.isPlayerLookingAtMe(nearestPlayer)) {
                    // 200 ticks is 10 seconds at 20 ticks per second.
                    nearestPlayer.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0)); // Darkness
                    this.m_9236_().m_5594_(null, nearestPlayer.m_20183_(), SoundEvents.f_11894_, SoundSource.HOSTILE, 1.5F, 0.1F);

                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123765_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 30, 0.5D, 1.0D, 0.5D, 0.1D);
                    }

                    // Removal comes after the effect, sound and particles, so all three are issued
                    // from the entity's last position and each entity triggers only once.
                    this.m_146870_();
                }
            }
        }
    }

    /**
     * Compares the player's normalized look vector with the normalized vector from the player's
     * m_20188_ height to this entity's. The dot product of two unit vectors is the cosine of the
     * angle between them, so above 0.95 means within about 18 degrees of dead centre. Looking 30
     * degrees off gives about 0.87, which fails.
     */
    private boolean isPlayerLookingAtMe(Player player) {
        Vec3 lookVec = player.m_20154_().m_82541_();
        Vec3 playerToEntity = new Vec3(this.m_20185_() - player.m_20185_(), this.m_20188_() - player.m_20188_(), this.m_20189_() - player.m_20189_()).m_82541_();
        double dotProduct = lookVec.m_82526_(playerToEntity);
        return dotProduct > 0.95;
    }
}
