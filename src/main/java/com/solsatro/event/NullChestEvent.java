/*
 * Gives each player, on each server-side end-of-tick, a 1-in-15000 chance of a drop: a chest is
 * placed on the surface a few blocks away, ten of one item go into slot 13, and eight written
 * books appear as item entities on the ring of blocks around it. The handler is static and
 * registered through the class annotation. It keeps no state besides one shared Random.
 */
package com.solsatro.event;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro")
public class NullChestEvent {
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, and only when the level flag tested here is false; the
        // ServerLevel cast below assumes that guard holds.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            Player player = event.player;
            ServerLevel level = (ServerLevel) player.m_9236_();
            
            // Rare event: one chance in 15000 per player tick
            if (RANDOM.nextInt(15000) == 0) {
                // Place a chest on the surface up to 5 blocks away from the player
                int offsetX = RANDOM.nextInt(10) - 5;
                // nextInt(10) - 5 yields -5 through 4 on each axis, so a roll of 0 becomes -5 and
                // a roll of 9 becomes 4.
                int offsetZ = RANDOM.nextInt(10) - 5;
                
                // The heightmap lookup replaces the player's Y, so the chest goes on top of the
                // column at the offset rather than at the player's feet.
                BlockPos chestPos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, 
                        player.m_20183_().m_7918_(offsetX, 0, offsetZ));
                
                // Set chest block
                level.m_46597_(chestPos, Blocks.f_50087_.m_49966_());
                
                if (level.m_7702_(chestPos) instanceof ChestBlockEntity chest) {
                    // Put ten items into the middle slot
                    chest.m_6836_(13, new ItemStack(Items.f_42415_, 10));
                }
                
                // Spawn 8 "Null" books around it
                ItemStack book = createNullBook();
                for (int x = -1; x <= 1; x++) {
                    for (int z = -1; z <= 1; z++) {
                        // Skipping the centre leaves 8 of the 3x3 positions, all at the chest's Y
                        // and centred with +0.5.
                        if (x == 0 && z == 0) continue;
                        
                        BlockPos dropPos = chestPos.m_7918_(x, 0, z);
                        // Each entity is given m_41777_ of the one shared template, not the
                        // template object itself.
                        ItemEntity bookEntity = new ItemEntity(level, dropPos.m_123341_() + 0.5, dropPos.m_123342_() + 0.5, dropPos.m_123343_() + 0.5, book.m_41777_());
                        level.m_7967_(bookEntity);
                    }
                }
            }
        }
    }

    /**
     * Builds the book by putting a title, an author and a list of two JSON text pages into a tag,
     * then attaches that tag to the stack.
     */
    private static ItemStack createNullBook() {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("title", "§401010101");
        tag.m_128359_("author", "Null");
        
        ListTag pages = new ListTag();
        // Page 1
        pages.add(StringTag.m_129297_("{\"text\":\"10101010101010101010101010101010101010101010101010101010101010101\"}"));
        // Page 2
        pages.add(StringTag.m_129297_("{\"text\":\"§kSYSTEM_CORRUPT_ERR_422\\n\\n§r§4For you :)\"}"));
        
        tag.m_128365_("pages", pages);
        book.m_41751_(tag);
        return book;
    }
}
