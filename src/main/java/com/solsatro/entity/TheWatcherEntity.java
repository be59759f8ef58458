/*
 * Defines a monster that watches players and jumps elsewhere once it has been stared at long
 * enough. On the server, m_8119_ calls checkStare on every fifth value of f_19797_. checkStare
 * adds 1 to stareChecks when a player within 24 is facing it, and otherwise subtracts 2. At
 * MAX_STARE it calls teleportAway and resets the count. isPlayerLookingAt provides the facing
 * test.
 */
package com.solsatro.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

/**
 * ========================================
 * THE WATCHER
 * ========================================
 * 
 * A figure that stands and watches.
 * Teleports away when a nearby player keeps looking at it directly.
 */
public class TheWatcherEntity extends Monster {

    /**
     * Never drops below 0. 60 checks at one per 5 ticks is 300 ticks, or 15 seconds at 20 ticks a
     * second.
     */
    private int stareChecks = 0;
    // Number of stare checks (one every 5 ticks) before teleporting
    private static final int MAX_STARE = 60;

    public TheWatcherEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_6593_(Component.m_237113_("The Watcher"));
        this.m_20340_(false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 40.0)
            .m_22268_(Attributes.f_22279_, 0.25)
            .m_22268_(Attributes.f_22277_, 48.0)
            .m_22268_(Attributes.f_22281_, 0.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 32.0f));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (!this.m_9236_().f_46443_) {
            // Check if any player is looking at this entity
            if (this.f_19797_ % 5 == 0) {
                checkStare();
            }
        }
    }

    private void checkStare() {
        // The loop stops at the first nearby player who is facing the entity, so several players
        // staring during one check still add only 1. Players within 24 who are not facing it are
        // skipped.
        for (Player player : this.m_9236_().m_6907_()) {
            if (player.m_20270_(this) < 24.0f) {
                if (isPlayerLookingAt(player)) {
                    stareChecks++;
                    if (stareChecks >= MAX_STARE) {
                        teleportAway();
                        stareChecks = 0;
                    }
                    return;
                }
            }
        }
        // Reached only when no player in range is facing it. From a count of 10, five quiet checks
        // bring it back to 0, so looking away undoes progress twice as fast as staring builds it.
        stareChecks = Math.max(0, stareChecks - 2); // Decay when not looked at
    }

    private boolean isPlayerLookingAt(Player player) {
        Vec3 look = player.m_20252_(1.0f);
        // toEntity runs from the player's m_146892_ point toward this entity's m_20182_ point. The
        // 0.95 threshold equals a cosine only if both vectors are unit length.
        Vec3 toEntity = this.m_20182_().m_82546_(player.m_146892_()).m_82541_();
        double dot = look.m_82526_(toEntity);
        return dot > 0.95; // Within ~18 degrees
    }

    private void teleportAway() {
        // Each axis offset is (draw − 0.5) × 32. A draw of 0.75 moves 8 blocks in the positive
        // direction, and a draw of 0.25 moves 8 blocks in the negative.
        double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 32;
        double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 32;
        // Flooring before the int cast keeps negative coordinates in the right column: −3.4 floors
        // to −4, whereas a plain cast would give −3. The y value is read from the MOTION_BLOCKING
        // heightmap at that column.
        double y = this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING,
            (int) Math.floor(x), (int) Math.floor(z));
        this.m_6021_(x, y, z);
        this.m_5496_(SoundEvents.f_11852_, 1.0f, 0.5f);
    }

    @Override
    public boolean m_20145_() {
        return false; // Renders normally — it's supposed to be seen
    }

    @Override
    protected boolean m_8028_() { return true; }
}
