/*
 * Drives the example mod's handlers in fresh worlds from Game.world(). It sets blocks, posts
 * block-place events and ticks the server, then checks chat lines, recorded sounds, particles,
 * entities and block states. The static helpers of ServerWorldTest (until, since, has, quietTick,
 * glitch) do the looping and matching, and the helpers here add wolf spawns, ticks with a fixed
 * view, the torch ritual and the wait for a stalker. Many outcomes come at random, so most tests
 * loop up to a bound and keep a seen set, asserting an outcome's details only the first time it
 * shows. The stalker test reaches a static handler field by reflection.
 */
package com.solsatro;

import static com.solsatro.ServerWorldTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import com.example.examplemod.StalkerEntityHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

/** The handlers of com.example.examplemod (jobs 31 to 38). */
class ExampleHandlersTest {
    /**
     * Creates a wolf at the given x, at y 64 and z 0.5, and adds it to the level so the handlers
     * can find it while the level ticks. Callers keep the returned wolf to check its goals, attack
     * value, effects, target and removal.
     */
    private static Wolf wolf(ServerLevel level, double x) {
        Wolf wolf = EntityType.WOLF.m_20615_(level);
        wolf.setPos(x, 64, 0.5);
        level.m_7967_(wolf);
        return wolf;
    }

    /** A tick facing the yaw given, level (handlers turn the view at times). */
    private static void tickFacing(ServerPlayer p, float yaw) {
        p.m_146922_(yaw);
        p.m_146926_(0);
        // The level's recorded sounds are cleared first, so a has() check after this call sees
        // only sounds made in this one tick.
        p.m_284548_().sounds.clear();
        // quietTick moves the clock past the paranormal roll when the next tick would land on it,
        // so that roll cannot change blocks a test is watching.
        quietTick(p);
    }

    /** Places a redstone torch as players do; whether the pillar rose, with bolt and sound. */
    private static boolean ritual(ServerPlayer p, BlockPos torch) {
        var level = p.m_284548_();
        // The block is put in place before the event is posted, so the handler finds it already
        // set, as it would after a real placement.
        level.m_46597_(torch, Blocks.f_50174_.m_49966_());
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, torch, p));
        // The pillar counts as risen when the block straight above the torch is no longer empty.
        boolean pillar = !level.m_8055_(torch.m_7494_()).m_60795_();
        // A bolt is matched on the torch block's integer corner, not its centre. This assertion
        // and the next both compare against the pillar result, so the bolt and the sound must be
        // there when the pillar rose and must both be absent when it did not.
        assertEquals(pillar, level.getEntities().stream().anyMatch(e -> e instanceof LightningBolt
                && e.m_20185_() == torch.x() && e.m_20186_() == torch.y() && e.m_20189_() == torch.z()));
        assertEquals(pillar, has(p, SoundEvents.f_12377_.m_203334_(), torch));
        return pillar;
    }

    /** Ticks until a stalker comes, 8 blocks behind the view. */
    private static EnderMan stalker(ServerPlayer p) {
        // Ticks facing yaw 0 for up to 40000 ticks, and scans every entity after each tick. The
        // first living enderman found is taken as the stalker.
        for (int i = 0; i < 40000; i++) {
            tickFacing(p, 0);
            for (Entity e : p.m_284548_().getEntities()) {
                if (e instanceof EnderMan stalker && stalker.m_6084_()) {
                    var look = p.m_20154_();
                    // The expected block assumes the player stands at x 0.5, z 0.5. Facing yaw 0
                    // the look vector is (0, 0, 1), so x is (int) 0.5 = 0 and z is (int) (0.5 - 8)
                    // = (int) -7.5 = -7, because the cast truncates toward zero. The stalker must
                    // then stand in block (0, 64, -7).
                    assertEquals(new BlockPos((int) (0.5 - 8 * look.f_82479_), 64, (int) (0.5 - 8 * look.f_82481_)), stalker.m_20183_());
                    return stalker;
                }
            }
        }
        throw new AssertionError("no stalker");
    }

    @Test
    void timeGlitchAndFakeJoinOrLeave() {
        var p = Game.world();
        int length = glitch(p); // 800 a tick, then 18000
        // A time glitch must last from 100 to 249 ticks, counting the tick that ends it at 18000.
        assertTrue(length >= 100 && length <= 249);
        Set<String> seen = new HashSet<>();
        // Loops until one join line and one leave line have each been checked, for at most 200000
        // single ticks.
        until(200000, () -> seen.size() == 2, () -> {
            int n = p.chat.size();
            p.m_284548_().sounds.clear();
            Game.tick(p, 1);
            for (String line : since(p, n)) {
                // replaceAll reduces a join or leave line to the bare name, so "§eX joined the
                // game" becomes "X". A line that does not match is returned unchanged, and the
                // next check relies on that. The lookahead skips lines for the name Null.
                String name = line.replaceAll("§e(?!Null )(\\w+) (joined|left) the game", "$1"); // not FakePlayerEvent's Null
                boolean joined = line.endsWith("joined the game");
                // seen.add returns true only for a kind not seen yet, so each of "joined" and
                // "left" is checked once.
                if (!name.equals(line) && seen.add(joined ? "joined" : "left")) {
                    // The sound at the player's block must come with a join and must be missing
                    // with a leave.
                    assertEquals(joined, has(p, SoundEvents.f_11871_, p.m_20183_()));
                    n = p.chat.size();
                    Game.tick(p, 1); // the server's executor runs it on the next tick
                    // Only a join is followed, one tick later, by a chat line from the same name.
                    // A leave must not bring that line.
                    assertEquals(joined, since(p, n).contains("<" + name + "> §cLEAVE NOW LEAVE NOW"));
                    return;
                }
            }
        });
    }

    @Test
    void darknessTorchAndLostConnection() {
        var p = Game.world();
        var level = p.m_284548_();
        var torches = List.of(new BlockPos(0, 64, -3), new BlockPos(1, 65, -4));
        // Both positions get the same block. The first lies at the player's height, and the second
        // is one block higher and one further along -z.
        torches.forEach(pos -> level.m_46597_(pos, Blocks.f_50082_.m_49966_()));
        // Ticks facing yaw 0 until the expected sound plays at the first position, with at most 40
        // ticks allowed.
        until(40, () -> has(p, SoundEvents.f_11937_, torches.get(0)), () -> tickFacing(p, 0)); // one a check, the box's first
        // After that sound, only the first position has been changed to the other block, while the
        // second keeps the block it was given.
        assertEquals(List.of(Blocks.f_50174_, Blocks.f_50082_), torches.stream().map(pos -> level.m_8055_(pos).m_60734_()).toList());
        until(p, 100000, () -> lines(p).contains("§4Connection Lost"));
        int at = lines(p).indexOf("§4Connection Lost");
        String bar = "§c========================================";
        // The message is five lines: a bar, the title, two detail lines and a closing bar. They
        // are read from one line before the title to three lines after it.
        assertEquals(List.of(bar, "§4Connection Lost", "§fInternal Exception: java.io.IOException: Broken Protocol",
                "§7Reason: Entity 'Steve_404' forced close.", bar), lines(p).subList(at - 1, at + 4));
        assertTrue(has(p, SoundEvents.f_11894_, p.m_20183_()));
    }

    @Test
    void fakeMiningUnderground() {
        var p = Game.world();
        var level = p.m_284548_();
        // Moves the player down to y 30, where the underground handler acts.
        p.setPos(0.5, 30, 0.5);
        until(p, 20000, () -> level.particles.stream().anyMatch(d -> d.type() == ParticleTypes.f_123797_));
        var dust = level.particles.stream().filter(d -> d.type() == ParticleTypes.f_123797_).findFirst().get();
        // Turns the particle's coordinates back into a block position, so the next assertion can
        // require the particle to sit at that block's exact centre with 5 as its last field.
        BlockPos at = BlockPos.containing(dust.x(), dust.y(), dust.z());
        assertEquals(new ServerLevel.Particles(ParticleTypes.f_123797_, at.x() + 0.5, at.y() + 0.5, at.z() + 0.5, 5), dust);
        // The particle block must lie in a square ring around the origin: the smaller of |x| and
        // |z| is at least 3 and the larger is at most 6. For example, (4, 30, -6) passes and (2,
        // 30, 5) fails. Its y must be within 1 of 30.
        int near = Math.min(Math.abs(at.x()), Math.abs(at.z())), far = Math.max(Math.abs(at.x()), Math.abs(at.z()));
        assertTrue(near >= 3 && far <= 6 && Math.abs(at.y() - 30) <= 1);
        // At least one of the four listed sounds must have played at that same block.
        assertTrue(List.of(SoundEvents.f_12446_, SoundEvents.f_12442_, SoundEvents.f_12447_, SoundEvents.f_11993_).stream()
                .anyMatch(sound -> has(p, sound, at)));
    }

    @Test
    void glitchedSignsAndTabList() {
        var p = Game.world();
        var level = p.m_284548_();
        BlockPos at = new BlockPos(2, 64, 0);
        // A one-element array lets the lambda below store the sign it finds.
        SignBlockEntity[] sign = new SignBlockEntity[1];
        // Each attempt clears the spot, sets the sign block and posts a place event, and tries
        // again until the sign's first line has text. At most 200 attempts are allowed.
        until(200, () -> sign[0] != null && !sign[0].m_277142_().getMessage(0).getString().isEmpty(), () -> {
            level.m_46597_(at, Blocks.f_50016_.m_49966_());
            level.m_46597_(at, Blocks.f_50095_.m_49966_());
            MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, at, p));
            sign[0] = (SignBlockEntity) level.m_7702_(at);
        });
        // Plain ticks then follow until the second line is also filled and the tab list has a
        // header.
        until(p, 40000, () -> !sign[0].m_277142_().getMessage(1).getString().isEmpty() && p.getTabListHeader() != null);
        // Both sign lines draw from these seven texts: the first line in the §c colour and the
        // second in §4.
        String texts = "(GET OUT|HELP ME|BEHIND YOU|STOP|LEAVE NOW|§kSYSTEM_ERR|NO ESCAPE)";
        assertTrue(sign[0].m_277142_().getMessage(0).getString().matches("§c" + texts));
        assertTrue(sign[0].m_277142_().getMessage(1).getString().matches("§4" + texts));
        assertEquals(List.of("§c=== CORRUPTED SERVER ===", "§4Players online: 2 (1 Hidden)"),
                List.of(p.getTabListHeader().getString(), p.getTabListFooter().getString()));
    }

    @Test
    void ritualPillarErrorsAndViewTurns() {
        var p = Game.world();
        // Sets the two base blocks, at x 3 and at x 5, that a torch placed on top of should turn
        // into a pillar.
        p.m_284548_().m_46597_(new BlockPos(3, 64, 0), Blocks.f_50723_.m_49966_());
        p.m_284548_().m_46597_(new BlockPos(5, 64, 0), Blocks.f_50080_.m_49966_());
        // A torch at y 65 sits on the base below it at y 64.
        assertTrue(ritual(p, new BlockPos(5, 65, 0))); // either base block; not the grass
        // A torch on the ground away from any base raises no pillar, with no bolt and no sound.
        assertFalse(ritual(p, new BlockPos(-5, 64, 0)));
        assertTrue(ritual(p, new BlockPos(3, 65, 0)));
        // From y 65, where the torch itself stood, up to 319, every block must be one of the two
        // pillar blocks, and y 320 must not be.
        for (int y = 65; y <= 320; y++) {
            assertEquals(y <= 319, Set.of(Blocks.f_50214_, Blocks.f_50215_).contains(p.m_284548_().m_8055_(new BlockPos(3, y, 0)).m_60734_()));
        }
        Set<String> seen = new HashSet<>();
        // Loops until both a view turn and an error have been seen, for at most 100000 ticks.
        until(100000, () -> seen.size() == 2, () -> {
            int n = p.chat.size();
            tickFacing(p, 0);
            // tickFacing sets yaw and pitch to 0 before each tick, so any non-zero value
            // afterwards was set by a handler during that tick.
            if (p.m_146908_() != 0 || p.m_146909_() != 0) {
                seen.add("turned");
                // A turn stays within 45 degrees of yaw and 20 of pitch, and comes with the
                // expected sound at the player.
                assertTrue(Math.abs(p.m_146908_()) <= 45 && Math.abs(p.m_146909_()) <= 20 && has(p, SoundEvents.f_12018_, p.m_20183_()));
                var sync = p.f_8906_.getPositionSync(); // the client is sent the turned view
                assertEquals(List.of(p.m_146908_(), p.m_146909_()), List.of(sync.yRot(), sync.xRot()));
            }
            // An error is marked by its sound at the player. One of the new chat lines must then
            // start with a §4 or §c code followed by one of the listed prefixes.
            if (has(p, SoundEvents.f_12209_.m_203334_(), p.m_20183_()) && seen.add("error")) {
                assertTrue(since(p, n).stream().anyMatch(line -> line.matches("§[4c](\\[CRITICAL ERROR]|\\[SYSTEM]|EXCEPTION|\\[WARNING]|FATAL ERROR).*")));
            }
        });
    }

    @Test
    void hostileAnimalsAndJumpscares() {
        var p = Game.world();
        var level = p.m_284548_();
        List<Wolf> wolves = new ArrayList<>();
        // Adds wolves at x 3.5, one per step and at most 200, until there are at least 16 and at
        // least one has target goals.
        until(200, () -> wolves.size() >= 16 && wolves.stream().anyMatch(w -> !w.f_21346_.goals.isEmpty()), () -> wolves.add(wolf(level, 3.5)));
        for (Wolf wolf : wolves) { // turned ones: damage 4, a player goal
            // A wolf with target goals has an attack value of 4, and one without has 2.
            assertEquals(wolf.f_21346_.goals.isEmpty() ? 2 : 4, wolf.m_21051_(Attributes.f_22281_).getValue());
            // Each target goal a wolf holds is a NearestAttackableTargetGoal at priority 1.
            wolf.f_21346_.goals.forEach(g -> assertTrue(g.priority() == 1 && g.goal() instanceof NearestAttackableTargetGoal));
        }
        Set<String> seen = new HashSet<>();
        // Loops until both the jumpscare and the animal event have been checked, for at most
        // 100000 ticks.
        until(100000, () -> seen.size() == 2, () -> {
            int n = p.chat.size();
            level.sounds.clear();
            Game.tick(p, 1);
            if (since(p, n).contains("§c[!] SOMETHING IS BEHIND YOU") && seen.add("jumpscare")) {
                // MobEffectInstance(effect, ticks, amplifier, ambient, visible): the first effect
                // runs 30 ticks at amplifier 2, the second 60 ticks at amplifier 1, and neither is
                // ambient or shows particles.
                assertEquals(new MobEffectInstance(MobEffects.f_19610_, 30, 2, false, false), p.getEffect(MobEffects.f_19610_));
                assertEquals(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false), p.getEffect(MobEffects.f_216964_));
                // This sound is matched on y 64.0 alone. It is not placed at a block centre, so
                // has() would not find it.
                assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11850_ && s.y() == 64.0));
            }
            // The expected sound at (3, 64, 0), the block the wolves were spawned in, marks the
            // animal event.
            if (has(p, SoundEvents.f_11922_, new BlockPos(3, 64, 0)) && seen.add("animals")) {
                // Each wolf still alive must then have the effect for 200 ticks at amplifier 1 and
                // must target the player.
                for (Wolf wolf : wolves.stream().filter(Wolf::m_6084_).toList()) {
                    assertEquals(new MobEffectInstance(MobEffects.f_19596_, 200, 1), wolf.getEffect(MobEffects.f_19596_));
                    assertSame(p, wolf.getTarget());
                }
            }
        });
    }

    @Test
    void horrorEventsChatDoorTorchAndKill() {
        var p = Game.world();
        var level = p.m_284548_();
        // Puts a row of five doors at z 6, from x -2 to 2, with a second block one step further
        // along z behind each door.
        for (int x = -2; x <= 2; x++) {
            level.m_46597_(new BlockPos(x, 64, 6), Blocks.OAK_DOOR.m_49966_());
            level.m_46597_(new BlockPos(x, 64, 7), Blocks.f_50081_.m_49966_());
        }
        // Spawns two wolves in block x -4, away from the doors and from the view's back.
        var wolves = List.of(wolf(level, -3.5), wolf(level, -3.5));
        Set<String> seen = new HashSet<>();
        // Loops until the chat, door, torch and kill outcomes have all been seen, for at most
        // 100000 ticks.
        until(100000, () -> seen.size() == 4, () -> {
            int n = p.chat.size();
            // Removed wolves are counted before the tick, so a kill can be checked as exactly one
            // more.
            long dead = wolves.stream().filter(Wolf::isRemoved).count();
            tickFacing(p, 0); // the darkness behind stays off them
            if (since(p, n).stream().anyMatch(line -> line.matches("<(Steve|Unknown|Player_404)> .*|SYSTEM: PROTOCOL CORRUPTED"))) {
                seen.add("chat");
            }
            for (int x = -2; x <= 2; x++) { // the sound tells the door's new state
                BlockPos door = new BlockPos(x, 64, 6);
                if (has(p, level.m_8055_(door).m_61143_(DoorBlock.f_52727_) ? SoundEvents.f_12627_ : SoundEvents.f_12626_, door)) seen.add("door");
                // A torch counts only when the sound plays at the door's neighbour block and that
                // block has become the torch block.
                if (has(p, SoundEvents.f_12374_, door.m_122019_()) && level.m_8055_(door.m_122019_()).m_60713_(Blocks.f_50174_)) seen.add("torch");
            }
            // The kill sound plays at block (-4, 64, 0), the block where the wolves stand.
            if (has(p, SoundEvents.f_12228_, new BlockPos(-4, 64, 0)) && seen.add("kill")) {
                // Exactly one wolf must have been removed by the kill tick.
                assertEquals(dead + 1, wolves.stream().filter(Wolf::isRemoved).count());
            }
        });
    }

    @Test
    void stalkerGoesWhenNearOrLookedAt() throws Exception {
        var p = Game.world();
        var active = StalkerEntityHandler.class.getDeclaredField("activeStalker");
        active.setAccessible(true);
        if (active.get(null) instanceof EnderMan left) left.m_146870_(); // one still stands in an earlier test's world
        EnderMan first = stalker(p);
        // Puts the player 2 blocks along x from the first stalker, close enough for it to leave.
        p.setPos(first.m_20185_() + 2, 64, first.m_20189_());
        Game.tick(p, 1);
        // A close approach removes the stalker, adds the scrambled line to chat and plays the
        // sound at the player's block.
        assertTrue(first.isRemoved() && lines(p).contains("§k1234567890") && has(p, SoundEvents.f_11850_, p.m_20183_()));
        p.setPos(0.5, 64, 0.5);
        EnderMan second = stalker(p);
        int n = p.chat.size();
        until(500, second::isRemoved, () -> tickFacing(p, 180)); // facing it, 7.5 blocks off
        // A stalker that is looked at leaves with a sound at its own block and adds no scrambled
        // line.
        assertTrue(has(p, SoundEvents.f_11983_, second.m_20183_()) && !since(p, n).contains("§k1234567890"));
    }
}
