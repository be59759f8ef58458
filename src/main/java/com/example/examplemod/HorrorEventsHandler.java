/*
 * Adds random scare events for players on the server side, driven once per player tick at the END
 * phase. A single static counter shared by every player gates the work to each hundredth
 * increment. At that point, three independent rolls can post a chat line, alter doors and one
 * block type near the player, or kill one nearby animal. The two helper methods only act on the
 * level and the player they are given.
 */
package com.example.examplemod;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HorrorEventsHandler {

    private static final Random RANDOM = new Random();
    /**
     * Shared across all players and incremented once per player tick, so with two players online
     * the hundredth increment comes about twice as fast, and it lands on whichever player happens
     * to tick then.
     */
    private static int tickCounter = 0;

    private static final String[] CREEPY_MESSAGES = {
            "<Steve> help me",
            "<Steve> help help",
            "<Steve> it's watching us",
            "<Unknown> LEAVE NOW",
            "<Unknown> LEAVE NOW LEAVE NOW",
            "SYSTEM: PROTOCOL CORRUPTED",
            "<Player_404> stop playing"
    };

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Solo server-side, in fase di "END"
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;

        ServerPlayer player = (ServerPlayer) event.player;
        ServerLevel level = player.m_284548_();

        tickCounter++;

        // Si attiva ogni 100 tick del contatore
        if (tickCounter % 100 == 0) {

            // 1. Chat popup inquietanti (15% di probabilità)
            if (RANDOM.nextFloat() < 0.15f) {
                // nextInt(7) yields 0 to 6, so each of the seven lines is equally likely.
                String randomMsg = CREEPY_MESSAGES[RANDOM.nextInt(CREEPY_MESSAGES.length)];
                player.m_213846_(Component.m_237113_(randomMsg));
            }

            // 2. Glitch nel mondo: porte che si aprono/chiudono, blocchi che cambiano
            if (RANDOM.nextFloat() < 0.25f) {
                triggerWorldGlitches(level, player);
            }

            // 3. Animali che muoiono nelle vicinanze
            if (RANDOM.nextFloat() < 0.10f) {
                killRandomAnimalNearby(level, player);
            }
        }
    }

    private static void triggerWorldGlitches(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        int radius = 10;

        // Scans a 21 by 7 by 21 box, 3087 positions, on every call, with its own roll for each
        // matching block.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -radius; z <= radius; z++) {

                    BlockPos targetPos = playerPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(targetPos);

                    // Apre o chiude a caso le porte trovate
                    if (state.m_60734_() instanceof DoorBlock && RANDOM.nextFloat() < 0.2f) {
                        boolean currentlyOpen = state.m_61143_(DoorBlock.f_52727_);
                        // The new state flips the value read into currentlyOpen, and the sound is
                        // picked from that value before the flip.
                        level.m_7731_(targetPos, state.m_61124_(DoorBlock.f_52727_, !currentlyOpen), 3);

                        level.m_5594_(null, targetPos,
                                currentlyOpen ? SoundEvents.f_12626_ : SoundEvents.f_12627_,
                                SoundSource.BLOCKS, 1.0f, 0.5f);
                    }

                    // Sostituisce all'improvviso un blocco con un altro
                    if (state.m_60713_(Blocks.f_50081_) && RANDOM.nextFloat() < 0.15f) {
                        level.m_7731_(targetPos, Blocks.f_50174_.m_49966_(), 3);
                        level.m_5594_(null, targetPos, SoundEvents.f_12374_, SoundSource.BLOCKS, 0.8f, 1.0f);
                    }
                }
            }
        }
    }

    private static void killRandomAnimalNearby(ServerLevel level, ServerPlayer player) {
        // The box is grown by 15 on each side, and the victim is chosen uniformly from the list.
        AABB searchArea = player.m_20191_().m_82400_(15.0);
        List<Animal> animals = level.m_45976_(Animal.class, searchArea);

        if (!animals.isEmpty()) {
            Animal targetAnimal = animals.get(RANDOM.nextInt(animals.size()));

            // Danno enorme per uccidere l'animale
            targetAnimal.m_6469_(level.m_269111_().m_269264_(), 1000.0f);

            level.m_5594_(null, targetAnimal.m_20183_(),
                    SoundEvents.f_12228_, SoundSource.HOSTILE, 1.0f, 0.2f);
        }
    }
}
