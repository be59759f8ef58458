/*
 * Runs the mod's entities in the server level from Game.world(): each test places entities with
 * add, advances time with Game.tick or direct spawner calls, then reads entity state and the
 * sounds and particles the level recorded. The helpers fold repeated checks into single calls:
 * stare holds the player's view across a number of Watcher checks, heard matches a sound by x
 * position, particlesAt counts particles in an entity's column, and steves counts Dark Steves
 * after driving the spawner. The tests cover the Watcher's stare count and teleport, Hollow and
 * Forgotten particles and fading, Whisper sounds and doors, Marionette goals and removal by day,
 * Smile and Mimic lifetimes, and Dark Steve spawning and vanishing.
 */
package com.solsatro.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.solsatro.Game;
import com.solsatro.event.DarkSteveSpawner;
import com.solsatro.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;

class EntitiesTest {
    /**
     * Creates the entity in the player's level and sets its position before adding it with
     * m_7967_, so it enters the level already at the given spot.
     */
    private static <T extends Entity> T add(ServerPlayer player, EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(player.m_284548_());
        entity.setPos(x, y, z);
        player.m_284548_().m_7967_(entity);
        return entity;
    }

    /** Runs the given number of the Watcher's stare checks (one each 5 ticks) with the player's view held; true if it moved. */
    private static boolean stare(ServerPlayer player, Entity watcher, int checks, float yaw) {
        // Only x and z are recorded, so a change in height alone does not count as a move.
        double x = watcher.m_20185_(), z = watcher.m_20189_();
        for (int i = 0; i < checks * 5; i++) {
            // The view is set again before every tick, so it stays fixed for all checks * 5 ticks.
            player.m_146922_(yaw);
            player.m_146926_(0);
            Game.tick(player, 1);
        }
        return watcher.m_20185_() != x || watcher.m_20189_() != z;
    }

    /**
     * Matches by sound event and by an x within 3 blocks. The y, z and source of the sound are
     * ignored.
     */
    private static boolean heard(ServerLevel level, SoundEvent sound, double x) {
        return level.sounds.stream().anyMatch(s -> s.sound().equals(sound) && Math.abs(s.x() - x) < 3);
    }

    /**
     * Counts particles whose x and z equal the entity's exactly. Height is not compared.
     */
    private static long particlesAt(ServerLevel level, Entity entity) {
        return level.particles.stream().filter(p -> p.x() == entity.m_20185_() && p.z() == entity.m_20189_()).count();
    }

    @Test
    void watcherTeleportsOntoTheSurfaceAfterSixtyStareChecks() {
        ServerPlayer player = Game.world();
        ServerLevel level = player.m_284548_();
        for (int x = -58; x <= -24; x += 2) { // uneven ground at negative x and z: every other column a block higher
            for (int z = -48; z <= -13; z++) {
                level.m_46597_(new BlockPos(x, 64, z), Blocks.f_50069_.m_49966_());
            }
        }
        // At yaw 0 the player faces +z, so the Watcher sits 10 blocks straight ahead.
        player.setPos(-40.5, 64, -40.5);
        TheWatcherEntity watcher = add(player, ModEntities.THE_WATCHER.get(), -40.5, 64, -30.5);
        assertFalse(stare(player, watcher, 59, 0));
        assertTrue(stare(player, watcher, 1, 0));
        double x = watcher.m_20185_(), y = watcher.m_20186_(), z = watcher.m_20189_();
        // The teleport target lies within 16 blocks of the old spot on each axis and on top of its
        // column. For example, x -39.5 floors to -40, which is even, so the Watcher stands at 65
        // on a placed block. x -40.5 floors to -41, which is odd, and gives 64.
        assertTrue(Math.abs(x + 40.5) <= 16 && Math.abs(z + 30.5) <= 16, x + " " + z);
        assertEquals(Math.floorMod((int) Math.floor(x), 2) == 0 ? 65 : 64, y, x + " " + z);
        // The teleport sound f_11852_ plays at the exact new position.
        assertTrue(level.sounds.contains(new Level.Sound(SoundEvents.f_11852_, SoundSource.NEUTRAL, x, y, z)));
    }

    @Test
    void watcherStareCountDecaysByTwoNotBelowZeroAndRestartsAfterATeleport() {
        ServerPlayer player = Game.world();
        TheWatcherEntity watcher = add(player, ModEntities.THE_WATCHER.get(), 0.5, 64, 10.5);
        // Yaw 180 faces away from the Watcher and yaw 0 faces it, so the comments below track the
        // stare count after each call.
        assertFalse(stare(player, watcher, 10, 180)); // looked away: stays 0
        assertFalse(stare(player, watcher, 40, 0)); // 40
        assertFalse(stare(player, watcher, 5, 180)); // 30
        assertFalse(stare(player, watcher, 29, 0)); // 59
        assertTrue(stare(player, watcher, 1, 0)); // 60: teleport, back to 0
        // Put back in view after the teleport, the Watcher again needs a full 60 checks, which
        // shows the count restarted at 0.
        watcher.setPos(0.5, 64, 10.5);
        assertFalse(stare(player, watcher, 59, 0));
        assertTrue(stare(player, watcher, 1, 0));
    }

    @Test
    void hollowIsSilentWithParticlesEveryFourTicksAndForgottenEveryThreeUntilItFades() {
        ServerPlayer player = Game.world();
        ServerLevel level = player.m_284548_();
        TheHollowEntity hollow = add(player, ModEntities.THE_HOLLOW.get(), 40.5, 64, 40.5);
        TheForgottenEntity forgotten = add(player, ModEntities.THE_FORGOTTEN.get(), -40.5, 64, 40.5);
        // After 12 ticks the Hollow, emitting every fourth tick, has had 3 bursts, and the
        // Forgotten, emitting every third, has had 4. Each burst adds two particles in the
        // entity's column.
        Game.tick(player, 12);
        assertTrue(hollow.m_20067_());
        assertEquals(3 * 2, particlesAt(level, hollow));
        assertEquals(4 * 2, particlesAt(level, forgotten));
        // Ticks until the Forgotten is removed, capped at 10000. Removal lands on an age that is a
        // multiple of 100, because fading is checked once per 100 ticks.
        for (int i = 0; i < 10_000 && !forgotten.isRemoved(); i++) {
            Game.tick(player, 1);
        }
        assertTrue(forgotten.isRemoved());
        assertEquals(0, forgotten.f_19797_ % 100);
        assertFalse(level.getEntities().contains(forgotten));
        assertFalse(hollow.isRemoved());
        // With the level's biome tagged f_207611_, a new Forgotten survives 3000 ticks. Outside
        // the tag, 0.7^30 is about 0.00002.
        level.setBiome(new Holder.Reference<>(new Biome("tagged"), Set.of(BiomeTags.f_207611_)));
        TheForgottenEntity stays = add(player, ModEntities.THE_FORGOTTEN.get(), -40.5, 64, 40.5);
        Game.tick(player, 3000); // 30 checks: one outside the tagged biomes is left at 0.7^30
        assertFalse(stays.isRemoved());
    }

    @Test
    void whisperIsInvisibleStepsBreathesAndCreaksADoorOpen() {
        ServerPlayer player = Game.world();
        ServerLevel level = player.m_284548_();
        TheWhisperEntity whisper = add(player, ModEntities.THE_WHISPER.get(), 100.5, 64, 100.5);
        // The door stands one block up and beside the Whisper's column.
        BlockPos door = new BlockPos(99, 65, 101);
        level.m_46597_(door, Blocks.OAK_DOOR.m_49966_());
        // Ticks until footsteps, breathing and a creak have all been heard near x 100.5, for at
        // most 5000 ticks.
        for (int i = 0; i < 5000 && !(heard(level, ModSounds.FOOTSTEPS.get(), 100.5) && heard(level, ModSounds.BREATHING.get(), 100.5)
                && heard(level, ModSounds.DOOR_CREAK.get(), 100.5)); i++) {
            Game.tick(player, 1);
        }
        assertTrue(whisper.m_20145_());
        assertTrue(heard(level, ModSounds.FOOTSTEPS.get(), 100.5) && heard(level, ModSounds.BREATHING.get(), 100.5));
        // Creaks are matched at the door block's centre with source BLOCKS. The property f_61446_
        // is true after an odd number of creaks, so each creak toggles the door.
        long creaks = level.sounds.stream().filter(new Level.Sound(ModSounds.DOOR_CREAK.get(), SoundSource.BLOCKS, 99.5, 65.5, 101.5)::equals).count();
        assertTrue(creaks > 0);
        assertEquals(creaks % 2 == 1, level.m_8055_(door).m_61143_(BlockStateProperties.f_61446_));
    }

    @Test
    void whisperTogglesOnlyTheFirstDoorAndWaitsAtLeastAHundredTicks() {
        ServerPlayer player = Game.world();
        ServerLevel level = player.m_284548_();
        add(player, ModEntities.THE_WHISPER.get(), -100.5, 64, 100.5);
        // Two doors are placed. The creak checks below require every creak to come from the first
        // one.
        BlockPos first = new BlockPos(-103, 63, 100), second = new BlockPos(-100, 64, 101);
        level.m_46597_(first, Blocks.OAK_DOOR.m_49966_());
        level.m_46597_(second, Blocks.OAK_DOOR.m_49966_());
        List<Integer> creaks = new ArrayList<>();
        for (int tick = 1; tick < 20_000 && creaks.size() < 10; tick++) {
            Game.tick(player, 1);
            if (heard(level, ModSounds.DOOR_CREAK.get(), -100.5)) {
                // Each checked creak is removed from the recorded sounds, so heard only finds new
                // creaks later. The removal must succeed, which pins the sound to the first door's
                // centre.
                assertTrue(level.sounds.remove(new Level.Sound(ModSounds.DOOR_CREAK.get(), SoundSource.BLOCKS, -102.5, 63.5, 100.5)));
                // Before this creak is added there were k earlier ones; f_61446_ must read true
                // when k is even. The first creak, with k 0, leaves the property true.
                assertEquals(creaks.size() % 2 == 0, level.m_8055_(first).m_61143_(BlockStateProperties.f_61446_));
                // Creaks come at least 100 ticks apart. A creak at tick 250 passes only if the
                // previous one was at tick 150 or earlier.
                assertTrue(creaks.isEmpty() || tick - creaks.get(creaks.size() - 1) >= 100, creaks + " " + tick);
                creaks.add(tick);
            }
        }
        assertEquals(10, creaks.size());
        assertFalse(level.m_8055_(second).m_61143_(BlockStateProperties.f_61446_));
    }

    @Test
    void marionetteHasMeleeGoalsJerksAtNightAndDissolvesByDay() {
        ServerPlayer player = Game.world();
        ServerLevel level = player.m_284548_();
        TheMarionetteEntity marionette = add(player, ModEntities.THE_MARIONETTE.get(), 20.5, 64, 20.5);
        // The goal selector f_21345_ holds a MeleeAttackGoal at priority 1. The first entry of
        // f_21346_ targets Player, also at priority 1.
        assertTrue(marionette.f_21345_.goals.stream().anyMatch(e -> e.priority() == 1 && e.goal() instanceof MeleeAttackGoal));
        GoalSelector.Entry target = marionette.f_21346_.goals.get(0);
        assertEquals(Player.class, ((NearestAttackableTargetGoal<?>) target.goal()).targetType);
        assertEquals(1, target.priority());
        // Time is set back to night 18000 before each tick. At most 35 ticks run until an x push
        // appears.
        for (int i = 0; i < 35 && marionette.m_20184_().f_82479_ == 0; i++) {
            level.setDayTime(18000);
            Game.tick(player, 1);
        }
        Vec3 push = marionette.m_20184_();
        // The jerk is horizontal only: x is nonzero, x and z each stay within 0.15, and y is 0.
        assertTrue(push.f_82479_ != 0 && Math.abs(push.f_82479_) <= 0.15 && Math.abs(push.f_82481_) <= 0.15, push.f_82479_ + "");
        assertEquals(0, push.f_82480_);
        assertFalse(marionette.isRemoved());
        // A single tick at day time 1000 takes the Marionette out of the level.
        level.setDayTime(1000);
        Game.tick(player, 1);
        assertFalse(level.getEntities().contains(marionette));
    }

    @Test
    void smileVanishesAfterFortyTicksAndMimicAfterTwoHundred() {
        ServerPlayer player = Game.world();
        SmileEntity smile = add(player, com.solsatro.registry.ModEntities.THE_SMILE.get(), 10.5, 65, -10.5);
        MimicEntity mimic = add(player, com.solsatro.registry.ModEntities.THE_MIMIC.get(), -10.5, 64, -10.5);
        // Ticks count from the spawn. The Smile is still there after 40 ticks and gone after 41.
        // The Mimic is still there after 200 ticks and gone after 201.
        Game.tick(player, 40);
        assertFalse(smile.isRemoved());
        Game.tick(player, 1);
        assertTrue(smile.isRemoved());
        Game.tick(player, 159);
        assertFalse(mimic.isRemoved());
        Game.tick(player, 1);
        assertTrue(mimic.isRemoved());
        assertFalse(player.m_284548_().getEntities().contains(mimic));
    }

    /** Dark Steves in the player's level after the spawner has checked the given number of player ticks. */
    private static long steves(ServerPlayer player, int ticks) {
        // Posts END-phase player ticks straight to the spawner. The returned count covers every
        // Steve in the level, so callers subtract earlier counts.
        for (int i = 0; i < ticks; i++) {
            DarkSteveSpawner.onPlayerTick(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        return player.m_284548_().getEntities().stream().filter(DarkSteveEntity.class::isInstance).count();
    }

    @Test
    void darkSteveSpawnsFiveTimesAsOftenOnDirtOrCoarseDirt() {
        ServerPlayer player = Game.world();
        ServerLevel level = player.m_284548_();
        long onGrass = steves(player, 120_000); // about 20 expected; 100 at 1 in 1200
        // The block at 0,63,0 is swapped for the two blocks the test name calls dirt and coarse
        // dirt. The limit of 50 sits between about 20 expected on grass and 100 at five times the
        // rate.
        level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50493_.m_49966_());
        long onDirt = steves(player, 120_000) - onGrass;
        level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50546_.m_49966_());
        long onCoarseDirt = steves(player, 120_000) - onGrass - onDirt;
        assertTrue(onGrass < 50 && onDirt > 50 && onCoarseDirt > 50, onGrass + " " + onDirt + " " + onCoarseDirt);
    }

    @Test
    void darkSteveSpawnsTwentyFiveToThirtyNineAwayAndVanishesWhenSeenOrHurt() {
        ServerPlayer player = Game.world();
        ServerLevel level = player.m_284548_();
        level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50493_.m_49966_());
        DarkSteveEntity steve = null;
        // Ticks until the first Steve appears, for at most 30000 ticks.
        for (int i = 0; i < 30_000 && steve == null; i++) {
            Game.tick(player, 1);
            steve = level.getEntities().stream().filter(DarkSteveEntity.class::isInstance).map(DarkSteveEntity.class::cast)
                    .findFirst().orElse(null);
        }
        assertNotNull(steve);
        // Distance is measured in x and z from 0.5,0.5. The bounds 23.5 and 40.5 leave a margin
        // around the 25 to 39 in the test name.
        double dx = steve.m_20185_() - 0.5, dz = steve.m_20189_() - 0.5, distance = Math.hypot(dx, dz);
        assertTrue(distance > 23.5 && distance < 40.5, distance + "");
        // The Steve stands at the WORLD_SURFACE height of its block column.
        assertEquals(level.m_6924_(Heightmap.Types.WORLD_SURFACE, steve.m_20183_().x(), steve.m_20183_().z()), steve.m_20186_());
        // Aims the player at the Steve. atan2(-dx, dz) is the yaw toward it; a Steve at dx 0, dz
        // 30 gives yaw 0. The pitch is the negated angle of the eye-height difference over the
        // flat distance.
        player.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
        player.m_146926_((float) -Math.toDegrees(Math.atan2(steve.m_20188_() - player.m_20188_(), distance)));
        // Sounds are cleared so that a match can only come from the next tick.
        level.sounds.clear();
        Game.tick(player, 1);
        assertFalse(level.getEntities().contains(steve));
        // Being seen gives the player effect f_216964_ for 200 ticks, plays a sound at
        // 0.5,64.5,0.5 and puts 30 particles one block above the Steve.
        assertEquals(200, player.getEffect(MobEffects.f_216964_).duration());
        assertTrue(level.sounds.contains(new Level.Sound(SoundEvents.f_11894_, SoundSource.HOSTILE, 0.5, 64.5, 0.5)));
        assertTrue(level.particles.contains(new ServerLevel.Particles(ParticleTypes.f_123765_,
                steve.m_20185_(), steve.m_20186_() + 1, steve.m_20189_(), 30)));

        DarkSteveEntity hit = add(player, ModEntities.DARK_STEVE.get(), 0.5, 64, -20.5);
        // A hit of 5 returns false and leaves health at 100, yet removes the Steve, with its own
        // sound and 20 particles one block above its feet.
        assertFalse(hit.m_6469_(level.m_269111_().m_269264_(), 5));
        assertEquals(100, hit.getHealth());
        assertTrue(hit.isRemoved());
        assertTrue(level.sounds.contains(new Level.Sound(SoundEvents.f_11850_, SoundSource.HOSTILE, 0.5, 64.5, -20.5)));
        assertTrue(level.particles.contains(new ServerLevel.Particles(ParticleTypes.f_123755_, 0.5, 65, -20.5, 20)));
    }

    @Test
    void darkSteveBehindThePlayerOrBeyondSixtyFourStays() {
        ServerPlayer player = Game.world();
        // Facing +z, the player has the Steve at z -20.5 behind them. The one at z 70.5 is ahead
        // but about 70 blocks away, beyond 64.
        DarkSteveEntity behind = add(player, ModEntities.DARK_STEVE.get(), 0.5, 64, -20.5);
        DarkSteveEntity far = add(player, ModEntities.DARK_STEVE.get(), 0.5, 64, 70.5);
        for (int i = 0; i < 20; i++) {
            player.m_146922_(0);
            player.m_146926_(0);
            Game.tick(player, 1);
        }
        assertTrue(player.m_284548_().getEntities().containsAll(List.of(behind, far)));
        // The Steve behind the player aims its look control at the player's eye height, while the
        // far one has no look target.
        assertEquals(player.m_20188_(), behind.m_21563_().getWanted().f_82480_);
        assertNull(far.m_21563_().getWanted());
    }
}
