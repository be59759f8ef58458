/*
 * Now and then plants a sign near a player on the server and writes one of five fixed four-line
 * messages on it in dark red. It takes the top of a random nearby column and overwrites that spot
 * with a sign. The text is written only if that position then holds a SignBlockEntity.
 */
package com.solsatro.event;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CreepySignGenerator {
    private static final Random RANDOM = new Random();

    /**
     * Each row has exactly four entries, one per sign line, which the write loop's fixed count of
     * four relies on.
     */
    private static final String[][] SIGN_MESSAGES = {
        {"", "I WILL FIND YOU", "", ""},
        {"HE IS", "WATCHING", "YOU", ""},
        {"RUN", "WHILE YOU", "CAN", ""},
        {"ERROR 422", "SYSTEM", "CORRUPTED", ""},
        {"NO ESCAPE", "01010101", "HELP ME", ""}
    };

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            Player player = event.player;
            ServerLevel level = (ServerLevel) player.m_9236_();

            // A 1 in 8000 roll per tick, about once every 400 seconds per player on average.
            if (RANDOM.nextInt(8000) == 0) {
                // Offsets span -10 to 9 on both axes.
                int offsetX = RANDOM.nextInt(20) - 10;
                int offsetZ = RANDOM.nextInt(20) - 10;
                
                BlockPos pos = player.m_20183_().m_7918_(offsetX, 0, offsetZ);
                // The position's y is replaced by the column's WORLD_SURFACE height, so the sign
                // sits on top of the column.
                pos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, pos);

                // Overwrites whatever block is at that position.
                level.m_46597_(pos, Blocks.f_50095_.m_49966_());
                
                // The pattern match skips the text when the new block has no sign block entity.
                if (level.m_7702_(pos) instanceof SignBlockEntity sign) {
                    String[] message = SIGN_MESSAGES[RANDOM.nextInt(SIGN_MESSAGES.length)];
                    SignText text = new SignText();
                    for (int i = 0; i < 4; ++i) {
                        // Each call returns a SignText holding the new line, so the result is
                        // reassigned; the §4 prefix makes every line dark red.
                        text = text.m_276913_(i, Component.m_237113_("§4" + message[i]));
                    }
                    sign.m_276956_(text, true);
                }
            }
        }
    }
}
