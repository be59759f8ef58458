/*
 * Defines a hostile mob whose attribute set ModEvents builds from createAttributes and which
 * ServerTickHandler can spawn near players. Each tick, after the superclass tick, it stops early
 * when the level's f_46443_ flag is set. Otherwise it rolls for a footstep sound, a breathing
 * sound and, once doorCooldown has run down, a door search. The tick and tryOpenNearbyDoor share
 * doorCooldown: a toggle sets it and the tick counts it down.
 */
package com.solsatro.entity;

import com.solsatro.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * THE WHISPER
 * Invisible by default.
 * Toggles nearby doors and makes quiet footstep and breathing sounds.
 */
public class TheWhisperEntity extends Monster {

    /**
     * Ticks left before another door search may run; it starts at zero, so the first search needs
     * only the 2% roll.
     */
    private int doorCooldown = 0;

    public TheWhisperEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_6593_(Component.m_237113_("The Whisper"));
        this.m_20340_(false);
        this.m_6842_(true); // Invisible to vanilla rendering
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster base builder and overrides four attributes; ModEvents calls
        // m_22265_ on the result once, at registration.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22281_, 0.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new WaterAvoidingRandomStrollGoal(this, 0.8));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        // Random footstep sound triggers
        if (this.f_19797_ % 40 == 0 && this.f_19796_.m_188501_() < 0.3f) {
            // Pitch is 0.8 plus 0.4 times a fresh draw, so it varies from play to play while the
            // volume stays at 0.6.
            this.m_5496_(ModSounds.FOOTSTEPS.get(), 0.6f, 0.8f + this.f_19796_.m_188501_() * 0.4f);
        }

        // Strange breathing
        if (this.f_19797_ % 80 == 0 && this.f_19796_.m_188501_() < 0.25f) {
            this.m_5496_(ModSounds.BREATHING.get(), 0.5f, 0.9f);
        }

        // Open or close nearby doors
        if (doorCooldown > 0) {
            doorCooldown--;
        }
        // When no door is found, the cooldown stays at zero, so any later tick can retry with the
        // same 2% chance.
        if (doorCooldown <= 0 && this.f_19796_.m_188501_() < 0.02f) {
            tryOpenNearbyDoor();
        }
    }

    private void tryOpenNearbyDoor() {
        BlockPos pos = this.m_20183_();
        // Scans a 5 by 3 by 5 box of 75 positions around m_20183_ in dx, dy, dz order. Only the
        // first door block carrying property f_61446_ is flipped, and then the method returns.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos check = pos.m_7918_(dx, dy, dz);
                    BlockState state = this.m_9236_().m_8055_(check);
                    if (state.m_60734_() instanceof DoorBlock && state.m_61138_(BlockStateProperties.f_61446_)) {
                        boolean open = state.m_61143_(BlockStateProperties.f_61446_);
                        this.m_9236_().m_7731_(check, state.m_61124_(BlockStateProperties.f_61446_, !open), 3);
                        this.m_9236_().m_5594_(null, check, ModSounds.DOOR_CREAK.get(),
                                SoundSource.BLOCKS, 0.8f, 1.0f);
                        doorCooldown = 100 + this.f_19796_.m_188503_(100);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns true unconditionally, whatever the entity's state.
     */
    @Override
    public boolean m_20145_() {
        return true;
    }

    @Override
    protected boolean m_8028_() {
        return true;
    }
}
