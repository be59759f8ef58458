/*
 * Tests the mod's server managers and world changes on fresh worlds, and provides the static
 * helpers that other world tests import. Time is steered directly: jump pushes the game clock past
 * every pending schedule, rollTick and quietTick land on or avoid the paranormal roll every 100
 * ticks, and glitch and calm follow the time-glitch cycle. Packets, chat lines and sounds recorded
 * on the player and the level are read through sent, lines, since and has. Random outcomes are
 * waited for with until, up to a bound. Tests that change the config rewrite the common TOML file
 * and restore it in finally.
 */
package com.solsatro;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import com.example.examplemod.BrokenScriptTimeAndTab;
import com.solsatro.config.ModConfig;
import com.solsatro.entity.ModEntities;
import com.solsatro.event.BloodMoonEvent;
import com.solsatro.network.packet.*;
import com.solsatro.sound.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.fml.ModLoader;

/** Jobs 9 to 12 and 23 to 30, and the switches; helpers for the world tests. */
class ServerWorldTest {
    /**
     * The exact Blood Moon warning line, counted to check that each opening of the window warns
     * once.
     */
    private static final String WARNING = "§4§lThe Blood Moon is rising... You cannot sleep.";
    private static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    /**
     * The clock starts at 2^40 and grows by 10^9 on each jump, so every jump lands far past any
     * schedule set before it, even in a new world.
     */
    private static long clock = 1L << 40;

    /** A tick (a new manager takes its schedule), then a jump past all. */
    static void jump(ServerPlayer p) {
        // The tick comes first, so a manager created with the new world sets its schedule from the
        // current time before the clock is moved past it.
        Game.tick(p, 1);
        p.m_284548_().setGameTime(clock += 1_000_000_000L);
    }

    /** A tick on the paranormal roll (every 100 ticks). */
    static void rollTick(ServerPlayer p) {
        // Rounds down to the hundred and adds 99, so the tick reaches the next multiple of 100.
        // For example, 12345 becomes 12399, and the tick brings it to 12400.
        p.m_284548_().setGameTime(p.m_284548_().m_46467_() / 100 * 100 + 99);
        Game.tick(p, 1);
    }

    /** A tick off the paranormal roll (its lights-out would touch watched torches). */
    static void quietTick(ServerPlayer p) {
        var level = p.m_284548_();
        // When the next tick would land on a multiple of 100, the clock is moved onto that
        // multiple first, so the tick lands one past it. For example, 12399 is set to 12400, and
        // the tick brings it to 12401.
        if ((level.m_46467_() + 1) % 100 == 0) level.setGameTime(level.m_46467_() + 1);
        Game.tick(p, 1);
    }

    /** Ticks through a whole time glitch, returns its length. */
    static int glitch(ServerPlayer p) {
        var level = p.m_284548_();
        int length = -1;
        for (int i = 0; i < 40000; i++) {
            // While no glitch is running, day time is reset to 1000 before each tick, so a normal
            // tick gives 1001 and a glitched tick gives 1801. A glitched tick adds 800 on top of
            // the normal 1.
            if (length <= 0) level.setDayTime(1000); // 1000 + 801 k never meets 18000
            Game.tick(p, 1);
            long time = level.m_46468_();
            // Tracing from 1001 (length 0): the glitched ticks give 1801, 2602, and so on, each
            // checked as 1000 + 801 × length. When the glitch ends at 18000, that last tick is
            // counted as well, so length + 1 is returned.
            if (time == 18000 && length > 0) return length + 1;
            if (time == 1001) length = 0;
            else if (length >= 0) assertEquals(1000 + 801L * ++length, time);
        }
        throw new AssertionError("no time glitch");
    }

    /** Ticks until a time-glitch roll has just passed and started none: the next is 132 ticks off. */
    static void calm(ServerPlayer p) throws ReflectiveOperationException {
        var timer = BrokenScriptTimeAndTab.class.getDeclaredField("glitchTimer"); // one step per level tick
        var active = BrokenScriptTimeAndTab.class.getDeclaredField("isTimeGlitchActive");
        timer.setAccessible(true);
        active.setAccessible(true);
        // Ticks until the static timer is at 0, 1 or 2 modulo 400 and no glitch is active, failing
        // after 40000 ticks.
        for (int i = 0; timer.getInt(null) % 400 > 2 || active.getBoolean(null); i++) {
            assertTrue(i < 40000);
            Game.tick(p, 1);
        }
    }

    /**
     * done is checked before each step, so a condition already true runs no step. The assertion
     * fails once max steps have run without done.
     */
    static void until(int max, BooleanSupplier done, Runnable step) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < max);
            step.run();
        }
    }

    static void until(ServerPlayer p, int max, BooleanSupplier done) {
        until(max, done, () -> Game.tick(p, 1));
    }

    /**
     * Filters the packets recorded on the player's connection down to one type, in the order they
     * were sent.
     */
    static <T> List<T> sent(ServerPlayer p, Class<T> type) {
        return p.f_8906_.packets.stream().filter(type::isInstance).map(type::cast).toList();
    }

    static List<String> lines(ServerPlayer p) {
        return p.chat.stream().map(Component::getString).toList();
    }

    /**
     * Chat lines from index n on, so callers take n = chat.size() before a tick and get only the
     * lines that tick added.
     */
    static List<String> since(ServerPlayer p, int n) {
        return lines(p).subList(n, p.chat.size());
    }

    /**
     * Compares exactly with the block's centre, so a sound at (3.5, 64.5, 0.5) matches BlockPos(3,
     * 64, 0) and a sound at (3.0, 64.0, 0.0) does not.
     */
    static boolean has(ServerPlayer p, SoundEvent sound, BlockPos at) {
        return p.m_284548_().sounds.stream().anyMatch(s -> s.sound() == sound && s.x() == at.x() + 0.5 && s.y() == at.y() + 0.5
                && s.z() == at.z() + 0.5);
    }

    /**
     * A light counts as out when its state passes the first check or it is a candle whose lit
     * property is false.
     */
    private static boolean out(BlockState state) {
        return state.m_60795_() || state.m_60734_() instanceof CandleBlock && !state.m_61143_(LIT);
    }

    @Test
    void fakePlayersJoinChatAndLeave() {
        var p = Game.world();
        var level = p.m_284548_();
        List<FakePlayerPacket> seen = List.of();
        // Repeats a jump followed by a wait for a LEAVE until the packets of one cycle number at
        // least three and begin with a JOIN. The existing comment takes such a cycle to include a
        // chat. At most 60 cycles are allowed.
        for (int i = 0; seen.size() < 3 || seen.get(0).getAction() != FakePlayerPacket.Action.JOIN; i++) { // one that chats
            assertTrue(i < 60);
            p.f_8906_.packets.clear();
            jump(p);
            until(p, 2000, () -> sent(p, FakePlayerPacket.class).stream().anyMatch(f -> f.getAction() == FakePlayerPacket.Action.LEAVE));
            seen = sent(p, FakePlayerPacket.class);
        }
        long left = level.m_46467_();
        p.f_8906_.packets.clear();
        // Ticks are 1200 a minute. Setting the clock to min × 1200 - 2 lets the tick reach one
        // tick before the minimum interval has passed since the leave, and no packet may come yet.
        level.setGameTime(left + ModConfig.COMMON.fakePlayerMinInterval.get() * 1200L - 2);
        Game.tick(p, 1);
        assertEquals(List.of(), sent(p, FakePlayerPacket.class));
        // Setting the clock to max × 1200 - 1 lets the tick land exactly on the maximum interval,
        // where the next JOIN must have come.
        level.setGameTime(left + ModConfig.COMMON.fakePlayerMaxInterval.get() * 1200L - 1);
        Game.tick(p, 1);
        assertEquals(FakePlayerPacket.Action.JOIN, sent(p, FakePlayerPacket.class).get(0).getAction());
    }

    @Test
    void worldEventsStartAndEnd() {
        var p = Game.world();
        var level = p.m_284548_();
        // Only these two events play a sound when they start. names collects every event seen, and
        // the loop ends once both signal events are among them.
        Set<String> signals = Set.of("THE_SIGNAL", "THE_HUNT"), names = new HashSet<>();
        for (int i = 0; !names.containsAll(signals); i++) {
            assertTrue(i < 200);
            p.f_8906_.packets.clear();
            jump(p);
            level.sounds.clear();
            Game.tick(p, 1);
            var events = sent(p, WorldEventPacket.class);
            if (events.isEmpty() || events.get(0).getAction() != WorldEventPacket.Action.START) continue; // an END first
            String name = events.get(0).getEventName();
            names.add(name);
            // THE_HUNT must play its own sound and THE_SIGNAL must play the signal sound, both at
            // the player. Any other event must play no signal sound at the player.
            assertEquals(signals.contains(name), has(p, (name.equals("THE_HUNT") ? ModSounds.THE_HUNT : ModSounds.SIGNAL).get(), p.m_20183_()));
            long start = level.m_46467_();
            // Each step sets the clock one tick before start + minutes × 1200, so the tick lands
            // on a whole minute. An END must come at some minute from 5 to 14.
            for (int minutes = 5; events.size() == 1; minutes++) { // at 5 to 14 whole minutes
                assertTrue(minutes <= 14);
                level.setGameTime(start + minutes * 1200L - 1);
                Game.tick(p, 1);
                events = sent(p, WorldEventPacket.class);
            }
            // The second packet must end the same event that the first one started.
            assertEquals(List.of(WorldEventPacket.Action.END, name), List.of(events.get(1).getAction(), events.get(1).getEventName()));
        }
    }

    @Test
    void paranormalEvents() {
        var p = Game.world();
        var level = p.m_284548_();
        Block[] lights = { Blocks.CANDLE, Blocks.f_50081_, Blocks.f_50139_, Blocks.f_50174_ };
        // The first two positions lie just outside the box: y 68 is above its top at 67, and x 9
        // and z -9 are beyond its edge at 8.
        List<BlockPos> lit = new ArrayList<>(List.of(new BlockPos(0, 68, 0), new BlockPos(9, 64, -9))); // then the 17 x 7 x 17 box's corners
        // For i from 0 to 7, bit 0 picks x -8 or 8, bit 1 picks y 61 or 67, and bit 2 picks z -8
        // or 8. For example, i = 5 gives (8, 61, 8).
        for (int i = 0; i < 8; i++) lit.add(new BlockPos(i % 2 * 16 - 8, i / 2 % 2 * 6 + 61, i / 4 * 16 - 8));
        // Indexes 0, 4 and 8 get a lit candle, and the others get the light at index i % 4.
        for (int i = 0; i < 10; i++) level.m_46597_(lit.get(i), i % 4 == 0 ? Blocks.CANDLE.m_49966_().m_61124_(LIT, true) : lights[i % 4].m_49966_());
        // Rolls until all eight corners are out, a paranormal packet has been sent, the whisper
        // has played at the player, and footsteps have played at y 64.5 within 2 blocks of the
        // player on x and on z.
        until(20000, () -> lit.subList(2, 10).stream().allMatch(pos -> out(level.m_8055_(pos)))
                && !sent(p, ParanormalPacket.class).isEmpty() && has(p, ModSounds.WHISPER.get(), p.m_20183_())
                && level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.FOOTSTEPS.get() && s.y() == 64.5
                        && Math.abs(s.x() - 0.5) <= 2 && Math.abs(s.z() - 0.5) <= 2), () -> rollTick(p));
        // Lights outside the box must still be lit.
        lit.subList(0, 2).forEach(pos -> assertFalse(out(level.m_8055_(pos)), pos::toString));
    }

    @Test
    void spawnsNearPlayersMarionetteOnlyAtNight() {
        var p = Game.world();
        var level = p.m_284548_();
        var kinds = List.of(ModEntities.THE_WATCHER.get(), ModEntities.THE_HOLLOW.get(), ModEntities.THE_WHISPER.get(),
                ModEntities.THE_MARIONETTE.get(), ModEntities.THE_FORGOTTEN.get());
        Set<EntityType<?>> seen = new HashSet<>();
        Set<Entity> known = new HashSet<>();
        // Runs at least 200 rounds and goes on until all five kinds have appeared, failing at 5000
        // rounds.
        for (int i = 0; i < 200 || seen.size() < 5; i++) {
            assertTrue(i < 5000, seen::toString);
            // Rounds alternate between day time 1000 and 14000.
            level.setDayTime(i % 2 == 0 ? 1000 : 14000);
            // Sets the clock two ticks before the next whole minute, so the two ticks cross it.
            // For example, 5000 becomes 5998, and the ticks bring it to 6000.
            level.setGameTime((level.m_46467_() / 1200 + 1) * 1200 - 2);
            for (int t = 0; t < 2; t++) {
                Game.tick(p, 1);
                for (Entity e : level.getEntities()) {
                    if (known.add(e) && kinds.contains(e.getType())) {
                        BlockPos at = e.m_20183_();
                        // A new entity of these kinds appears only on a whole minute. The
                        // marionette appears only when the level's check at m_46462_ is true.
                        assertTrue(level.m_46467_() % 1200 == 0 && (e.getType() != kinds.get(3) || level.m_46462_()));
                        // Each entity must stand exactly on the top of the heightmap at its x and
                        // z.
                        assertEquals(level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, at.x(), at.z()), e.m_20186_());
                        seen.add(e.getType());
                    }
                }
            }
        }
    }

    @Test
    void switchedOffNothingComes() throws Exception {
        var p = Game.world();
        var level = p.m_284548_();
        Game.tick(p, 1); // both managers hold a schedule
        var common = Game.CONFIG.resolve("solsatro-common.toml");
        String written = Files.readString(common);
        try {
            // Each of the three enable keys is turned to false, and the $1 group keeps the key's
            // name.
            Files.writeString(common, written.replaceAll("(enable(FakePlayers|WorldEvents|ParanormalEvents)) = true", "$1 = false"));
            ModLoader.loadConfigs(Game.CONFIG);
            jump(p);
            // 1800 rolls after a jump give time for any fake player or world event that would have
            // come while the switches were on.
            for (int i = 0; i < 1800; i++) rollTick(p); // else a fake or an event would come or go
            assertEquals(List.of(), p.f_8906_.packets);
        } finally {
            Files.writeString(common, written);
            ModLoader.loadConfigs(Game.CONFIG);
        }
    }

    private static void bookOfNull(ItemStack book, String page) {
        var tag = book.getTag();
        // The book must be of this item, with author "Null" and the given title.
        assertEquals(List.of(Items.f_42615_, "Null", "§401010101"), List.of(book.getItem(), tag.getString("author"), tag.getString("title")));
        assertTrue(tag.get("pages").toString().contains(page));
    }

    private static BlockPos find(ServerLevel level, int y, int r, Block block) {
        // Scans x and z from -r to r - 1 at height y and returns the first match in x-then-z
        // order, or null when there is none.
        for (int x = -r; x < r; x++) {
            for (int z = -r; z < r; z++) {
                if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(block)) return new BlockPos(x, y, z);
            }
        }
        return null;
    }

    @Test
    void bloodMoonWarnsRefusesSleepReddensFog() throws ReflectiveOperationException {
        var p = Game.world();
        var level = p.m_284548_();
        calm(p); // no glitch moves the time in the next 132 ticks
        p.chat.clear();
        // 5 × 24000 + 13000 - 1 = 132999, so the 100 ticks cross the start of the window on day 5.
        level.setDayTime(5 * 24000 + 13000 - 1);
        Game.tick(p, 100);
        assertEquals(1, lines(p).stream().filter(WARNING::equals).count());
        var sleep = new PlayerSleepInBedEvent(p, p.m_20183_());
        MinecraftForge.EVENT_BUS.post(sleep);
        // Sleeping is refused with OTHER_PROBLEM, and the refusal line is the last one in chat.
        assertEquals(Player.BedSleepingProblem.OTHER_PROBLEM, sleep.getResultStatus());
        assertEquals("§cIt is too dangerous to sleep during the Blood Moon...", lines(p).get(p.chat.size() - 1));
        var client = new ClientLevel(); // as the game keeps it, in step with the server's time
        client.setDayTime(level.m_46468_());
        Minecraft.m_91087_().joinWorld(client, new LocalPlayer(client, "Tester"));
        var fog = new ViewportEvent.ComputeFogColor(1, 1, 1);
        MinecraftForge.EVENT_BUS.post(fog);
        // The fog colour is set to pure red at 0.6.
        assertEquals(List.of(0.6f, 0f, 0f), List.of(fog.getRed(), fog.getGreen(), fog.getBlue()));
        long[] times = { 13000, 5 * 24000 + 12999, 5 * 24000 + 13000, 5 * 24000 + 23000, 5 * 24000 + 23001, 10 * 24000 + 13000 };
        // Each time is reached by one tick from one below it. Day 0 at 13000 and 132999 are
        // inactive. 133000 and 143000 are active. 143001 is past the window, which ends at 23000.
        // Day 10 at 253000 is active again.
        for (int i = 0; i < 6; i++) { // the window on day 0, 5 and 10; each time it opens it warns once
            level.setDayTime(times[i] - 1);
            Game.tick(p, 1);
            assertEquals(i >= 2 && i != 4, BloodMoonEvent.isBloodMoonActive(), "time " + times[i]);
        }
        // Three warnings: the first crossing, the reopening at i = 2 after i = 1 closed the
        // window, and day 10. i = 3 finds the window still open and adds none.
        assertEquals(3, lines(p).stream().filter(WARNING::equals).count());
    }

    @Test
    void caveSoundsAndRoof() {
        var p = Game.world();
        var level = p.m_284548_();
        level.getServer().join("Outside"); // on the surface all along: the cave time is each player's own
        // Moves the tester underground. The second player stays on the surface, so any cave effect
        // must follow the tester's own time below ground.
        p.setPos(0.5, 30, 0.5);
        long in = level.m_46467_();
        List<Long> heard = new ArrayList<>();
        // Waits until the sound at (0, 30, -5) has been heard twice and the block three above the
        // player has become the roof block.
        until(60000, () -> heard.size() >= 2 && level.m_8055_(new BlockPos(0, 33, 0)).m_60713_(Blocks.f_50752_), () -> {
            level.sounds.clear();
            Game.tick(p, 1);
            if (has(p, SoundEvents.f_12442_, new BlockPos(0, 30, -5))) heard.add(level.m_46467_());
        });
        // The first two cave sounds come 1200 and 2500 ticks after the player went down.
        assertEquals(List.of(in + 1200, in + 2500), heard.subList(0, 2));
    }

    @Test
    void corruptedForest() {
        var p = Game.world();
        var level = p.m_284548_();
        // Lays a 30 × 30 sheet of leaves at y 65, over x and z from -15 to 14.
        for (int i = 0; i < 900; i++) level.m_46597_(new BlockPos(i % 30 - 15, 65, i / 30 - 15), Blocks.OAK_LEAVES.m_49966_());
        // Waits until one of the leaves has turned into the first block, and until blocks of both
        // other kinds appear at y 63 within the same square.
        until(p, 30000, () -> find(level, 65, 15, Blocks.f_50016_) != null && find(level, 63, 15, Blocks.f_50493_) != null
                && find(level, 63, 15, Blocks.f_50546_) != null);
    }

    @Test
    void corruptedWorldTorchesAndDoors() {
        var p = Game.world();
        var level = p.m_284548_();
        var ring = new ArrayList<BlockPos>(); // beyond HorrorEventsHandler's 10, below any Whisper's reach
        // 1152 = 24 × 24 × 2 positions cover x and z from -12 to 11 at y 61 and 62. Only those
        // with max(|x|, |z|) > 10 are kept, and they alternate between the two blocks by parity of
        // i.
        for (int i = 0; i < 1152; i++) {
            BlockPos pos = new BlockPos(i % 24 - 12, 61 + i / 576, i / 24 % 24 - 12);
            if (Math.max(Math.abs(pos.x()), Math.abs(pos.z())) > 10 && ring.add(pos)) {
                level.m_46597_(pos, (i % 2 == 0 ? Blocks.f_50081_ : Blocks.OAK_DOOR).m_49966_());
            }
        }
        // The exact state of an open door. A changed door must equal it in every property, not
        // only the open one.
        var open = Blocks.OAK_DOOR.m_49966_().m_61124_(DoorBlock.f_52727_, true);
        // Waits until some ring block has become the torch block and some ring door stands open.
        until(p, 200000, () -> ring.stream().anyMatch(pos -> level.m_8055_(pos).m_60713_(Blocks.f_50174_))
                && ring.stream().anyMatch(pos -> level.m_8055_(pos).equals(open)));
    }

    @Test
    void creepySignWithOneMessage() {
        var p = Game.world();
        var level = p.m_284548_();
        BlockPos[] at = new BlockPos[1];
        // The assignment inside the condition keeps the sign's position once it is found.
        until(p, 200000, () -> (at[0] = find(level, 64, 10, Blocks.f_50095_)) != null);
        SignBlockEntity sign = (SignBlockEntity) level.m_7702_(at[0]);
        String text = "";
        // The four lines are joined with a slash after each one, so an empty line shows as "§4/".
        for (int i = 0; i < 4; i++) text += sign.m_277142_().getMessage(i).getString() + "/";
        assertTrue(Set.of("§4/§4I WILL FIND YOU/§4/§4/", "§4HE IS/§4WATCHING/§4YOU/§4/", "§4RUN/§4WHILE YOU/§4CAN/§4/",
                "§4ERROR 422/§4SYSTEM/§4CORRUPTED/§4/", "§4NO ESCAPE/§401010101/§4HELP ME/§4/").contains(text), text);
    }

    @Test
    void nullChestAndBooks() {
        var p = Game.world();
        var level = p.m_284548_();
        until(p, 300000, () -> level.getEntities().stream().anyMatch(ItemEntity.class::isInstance));
        var books = level.getEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
        // The chest is taken to be at the block under the books' average x and z, at the first
        // book's height.
        BlockPos chest = BlockPos.containing(books.stream().mapToDouble(ItemEntity::m_20185_).average().getAsDouble(),
                books.get(0).m_20186_(), books.stream().mapToDouble(ItemEntity::m_20189_).average().getAsDouble());
        assertEquals(8, books.size());
        // Slot 13 is the middle slot of the chest's 27.
        ItemStack loot = ((ChestBlockEntity) level.m_7702_(chest)).getItem(13);
        assertEquals(List.of(Blocks.f_50087_, Items.f_42415_, 10), List.of(level.m_8055_(chest).m_60734_(), loot.getItem(), loot.getCount()));
        books.forEach(book -> bookOfNull(book.getItem(), "For you :)"));
    }

    @Test
    void fakeNullJoinsGivesABookLeaves5sLater() throws InterruptedException {
        var p = Game.world();
        until(p, 200000, () -> lines(p).contains("§eNull joined the game"));
        // Wall-clock time is used here, because Null's leave is checked against seconds, not
        // ticks.
        long joined = System.nanoTime();
        List<String> lines = lines(p);
        assertEquals("§c<Null> 0x422_ERR: §kSYSTEM_FAILURE_§r§c (HELP)", lines.get(lines.indexOf("§eNull joined the game") + 1));
        bookOfNull(p.m_150109_().items.get(0), "HELP");
        // Sleeps 20 ms between ticks and fails if Null has not left within 10 seconds.
        while (!lines(p).contains("§eNull left the game")) {
            assertTrue(System.nanoTime() - joined < 10_000_000_000L);
            Thread.sleep(20);
            Game.tick(p, 1);
        }
        // The leave must come at least 4.9 seconds after the join.
        assertTrue(System.nanoTime() - joined > 4_900_000_000L);
    }

    @Test
    void ritualHouseAndSite() {
        var p = Game.world();
        var level = p.m_284548_();
        p.setPos(0.5, 30, 0.5);
        BlockPos[] at = new BlockPos[2];
        // Quiet ticks avoid the roll, so its lights-out cannot touch the house's torches while the
        // search runs.
        until(300000, () -> (at[0] = find(level, 30, 10, Blocks.f_50088_)) != null, () -> quietTick(p));
        BlockPos house = at[0];
        for (int i = 0; i < 100; i++) { // the 5 x 4 x 5 box, floor first
            // i runs over 5 × 5 × 4. dx is i % 5 - 2, dz is i / 5 % 5 - 2, and dy is i / 25. The
            // offset dy - 1 puts dy 0 on the floor below the found block. For example, i = 37
            // gives (0, 1, 0), the found block itself.
            int dx = i % 5 - 2, dy = i / 25, dz = i / 5 % 5 - 2;
            Block block = level.m_8055_(house.m_7918_(dx, dy - 1, dz)).m_60734_();
            // The floor has two options. The top layer and the outer walls have two more. The
            // centre column holds the found block at dy 1 and another block above it. The four
            // inner corners at dy 1 hold torches. Every other position must be empty.
            Set<Block> allowed = dy == 0 ? Set.of(Blocks.f_50723_, Blocks.f_50134_)
                    : dy == 3 || Math.abs(dx) == 2 || Math.abs(dz) == 2 ? Set.of(Blocks.f_50079_, Blocks.f_50069_)
                    : dx == 0 && dz == 0 ? Set.of(dy == 1 ? Blocks.f_50088_ : Blocks.f_50310_)
                    : dy == 1 && dx * dz != 0 ? Set.of(Blocks.f_50174_) : Set.of(Blocks.f_50016_);
            assertTrue(allowed.contains(block), dx + " " + dy + " " + dz);
        }
        // Ticks 10 at a time, for up to 30000 steps, until a block of the same kind appears at y
        // 64 within 20 blocks.
        until(30000, () -> (at[1] = find(level, 64, 20, Blocks.f_50088_)) != null, () -> Game.tick(p, 10));
        BlockPos site = at[1];
        // The site's four horizontal neighbours must be the base block, with the torch block on
        // top.
        assertEquals(List.of(Blocks.f_50723_, Blocks.f_50723_, Blocks.f_50723_, Blocks.f_50723_, Blocks.f_50174_), List.of(site.m_122012_(),
                site.m_122019_(), site.m_122029_(), site.m_122024_(), site.m_7494_()).stream().map(pos -> level.m_8055_(pos).m_60734_()).toList());
    }
}
