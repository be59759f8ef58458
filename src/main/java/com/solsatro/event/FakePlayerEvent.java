/*
 * Stages a fake player visit. After enough player ticks and a random roll, it sends a join line,
 * gives a written book and sends a garbled chat line. Five seconds later it sends a leave line.
 * Every message goes only to the player whose tick triggered the visit.
 */
package com.solsatro.event;

import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FakePlayerEvent {
    private static final Random RANDOM = new Random();
    /**
     * Static and shared by all players: each player's server tick adds one, so with two players
     * online it reaches 6000 in 3000 server ticks.
     */
    private static int timer = 0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            ServerPlayer player = (ServerPlayer) event.player;
            timer++;

            // After 6000 counted ticks, each further tick has a 1 in 4000 chance; resetting to 0
            // means the next visit needs another 6000 ticks first.
            if (timer >= 6000 && RANDOM.nextInt(4000) == 0) {
                timer = 0;
                
                // Chat message
                player.m_213846_(Component.m_237113_("§eNull joined the game"));
                
                // Give a book
                ItemStack book = new ItemStack(Items.f_42615_);
                // Title, author and pages are stored as entries on the book stack's tag, and each
                // page string is JSON text.
                CompoundTag tag = new CompoundTag();
                tag.m_128359_("title", "§401010101");
                tag.m_128359_("author", "Null");
                
                ListTag pages = new ListTag();
                pages.add(StringTag.m_129297_("{\"text\":\"10101010101001001001010101010010101010101010101010101010101001001001\"}"));
                pages.add(StringTag.m_129297_("{\"text\":\"§kHELP§r 1010101010101010101010010010010101010100101010101010101010101010\"}"));
                
                tag.m_128365_("pages", pages);
                
                book.m_41751_(tag);
                player.m_150109_().m_36054_(book);
                
                // Sent to this player alone, like the join line, so other players see nothing.
                player.m_213846_(Component.m_237113_("§c<Null> 0x422_ERR: §kSYSTEM_FAILURE_§r§c (HELP)"));
                
                // Send the leave message on the server thread after 5 seconds without blocking it
                CompletableFuture.runAsync(
                        () -> player.m_213846_(Component.m_237113_("§eNull left the game")),
                        CompletableFuture.delayedExecutor(5L, TimeUnit.SECONDS, player.m_20194_()));
            }
        }
    }
}
