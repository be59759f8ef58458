/*
 * Checks infection through the mod's foods: calling m_5922_ on a food item for a player marks them
 * infected, stores the game time as CP_InfectionTime, posts the confirmation line and applies two
 * effects. Horror events are keyed on the CP_NextEvent game time in persistent data. The tests set
 * it by hand to make an event due on the next Game.tick, then read it back to check the delay of
 * the next one. A respawn must carry both values into the new player's data.
 */
package com.solsatro.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.solsatro.Game;
import com.solsatro.entity.MimicEntity;
import com.solsatro.entity.SmileEntity;
import com.solsatro.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class InfectionTest {
    /**
     * Only this exact line counts as a confirmation.
     */
    private static final String CONFIRMED = "PROTOCOL_422: infection confirmed";

    /**
     * Eats from a fresh one-item stack, so the stack count is not checked through this helper.
     */
    private static void eat(ServerPlayer player, Item food) {
        food.m_5922_(new ItemStack(food), player.m_284548_(), player);
    }

    private static long confirmations(ServerPlayer player) {
        return player.chat.stream().map(Component::getString).filter(CONFIRMED::equals).count();
    }

    @Test
    void eatingAnInfectionFoodInfectsAPlayerWithBothEffects() {
        ServerPlayer player = Game.world();
        player.m_284548_().setGameTime(1234);
        ItemStack stack = new ItemStack(ModItems.PROTOCOL_FRAGMENT.get(), 3);
        // Eating from a stack of 3 uses one item and leaves 2.
        ModItems.PROTOCOL_FRAGMENT.get().m_5922_(stack, player.m_284548_(), player);
        assertEquals(2, stack.getCount());
        assertTrue(CorruptionManager.isInfected(player));
        assertEquals(1234, player.getPersistentData().m_128454_("CP_InfectionTime"));
        assertEquals(1, confirmations(player));
        // The effect f_19604_ lasts 120 ticks and f_216964_ lasts 40.
        assertEquals(120, player.getEffect(MobEffects.f_19604_).duration());
        assertEquals(40, player.getEffect(MobEffects.f_216964_).duration());
    }

    @Test
    void aRepeatEaterKeepsTheFirstInfectionAndAWolfOnlyEats() {
        ServerPlayer player = Game.world();
        ServerLevel level = player.m_284548_();
        level.setGameTime(100);
        eat(player, ModItems.CORRUPTED_FLESH.get());
        level.setGameTime(900);
        // The second food, eaten at time 900, changes neither the stored time of 100 nor the
        // single confirmation.
        eat(player, ModItems.UNKNOWN_APPLE.get());
        assertEquals(100, player.getPersistentData().m_128454_("CP_InfectionTime"));
        assertEquals(1, confirmations(player));

        Wolf wolf = EntityType.WOLF.m_20615_(level);
        ItemStack stack = new ItemStack(ModItems.PROTOCOL_FRAGMENT.get(), 2);
        // A wolf eating still uses one item but gets no infection time and no f_19604_ effect.
        ModItems.PROTOCOL_FRAGMENT.get().m_5922_(stack, level, wolf);
        assertEquals(1, stack.getCount());
        assertFalse(wolf.getPersistentData().m_128441_("CP_InfectionTime"));
        assertNull(wolf.getEffect(MobEffects.f_19604_));
    }

    @Test
    void aRespawnedPlayerKeepsTheInfectionAndBothTimes() {
        ServerPlayer player = Game.world();
        player.m_284548_().setGameTime(700);
        eat(player, ModItems.PROTOCOL_FRAGMENT.get());
        // One tick after eating at time 700 schedules CP_NextEvent later than 700.
        Game.tick(player, 1);
        CompoundTag old = player.getPersistentData();
        assertTrue(old.m_128454_("CP_NextEvent") > 700);
        // The respawned player has a new tag holding the same infection time and next-event time.
        ServerPlayer clone = player.m_284548_().getServer().respawn(player);
        assertNotSame(old, clone.getPersistentData());
        assertTrue(CorruptionManager.isInfected(clone));
        assertEquals(700, clone.getPersistentData().m_128454_("CP_InfectionTime"));
        assertEquals(old.m_128454_("CP_NextEvent"), clone.getPersistentData().m_128454_("CP_NextEvent"));
    }

    @Test
    void aDueEventSchedulesTheNextAndRollsEveryKind() {
        ServerPlayer player = Game.world();
        ServerLevel level = player.m_284548_();
        eat(player, ModItems.PROTOCOL_FRAGMENT.get());
        Set<String> seen = new HashSet<>();
        // Loops until all six kinds are seen, for at most 3000 events. The player alternates
        // between y 64 and y -10, because a whisper only counts below y 0.
        for (int i = 0; i < 3000 && seen.size() < 6; i++) {
            player.setPos(0.5, i % 2 == 0 ? 64 : -10, 0.5);
            // Making the event due one tick ahead fires exactly one event per loop.
            player.getPersistentData().m_128356_("CP_NextEvent", level.m_46467_() + 1);
            int lines = player.chat.size();
            Game.tick(player, 1);
            long delay = player.getPersistentData().m_128454_("CP_NextEvent") - level.m_46467_();
            // Each event schedules the next one 9600 to 42000 ticks ahead.
            assertTrue(delay >= 9600 && delay <= 42000, delay + "");
            for (Component line : player.chat.subList(lines, player.chat.size())) {
                String text = line.getString();
                if (text.startsWith("[???]: ")) seen.add("chat");
                if (text.equals("...static...") && player.m_20186_() < 0) seen.add("whisper");
                if (text.equals("ERROR_422") && player.getEffect(MobEffects.f_19610_) != null) seen.add("nightmare");
            }
            // A new spawn has age f_19797_ 0, which tells this event's Smile or Mimic apart from
            // earlier ones.
            level.getEntities().stream().filter(e -> e.f_19797_ == 0).forEach(e -> {
                if (e instanceof SmileEntity) seen.add("smile");
                if (e instanceof MimicEntity) seen.add("mimic");
            });
            Component reason = player.f_8906_.getDisconnectReason();
            if (reason != null && reason.getString().equals("Connection lost: PROTOCOL_422")) seen.add("kick");
        }
        assertEquals(Set.of("chat", "whisper", "smile", "mimic", "nightmare", "kick"), seen);
    }

    @Test
    void horrorEventsLeaveAnUninfectedPlayerAloneAndWaitForCpNextEvent() {
        ServerPlayer player = Game.world();
        ServerLevel level = player.m_284548_();
        // A tick gives an uninfected player no CP_NextEvent.
        Game.tick(player, 1);
        assertFalse(player.getPersistentData().m_128441_("CP_NextEvent"));
        eat(player, ModItems.PROTOCOL_FRAGMENT.get());
        long due = level.m_46467_() + 2;
        player.getPersistentData().m_128356_("CP_NextEvent", due);
        // With the event due two ticks ahead, the first tick leaves CP_NextEvent unchanged. The
        // second tick fires the event and moves CP_NextEvent at least 9600 ticks later.
        Game.tick(player, 1);
        assertEquals(due, player.getPersistentData().m_128454_("CP_NextEvent"));
        Game.tick(player, 1);
        assertTrue(player.getPersistentData().m_128454_("CP_NextEvent") >= due + 9600);
    }
}
