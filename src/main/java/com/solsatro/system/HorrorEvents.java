/*
 * Drives scheduled scares for infected players. On each server-side end-of-tick it compares game
 * time with the player's stored CP_NextEvent. Once that time is reached, it stores the next time
 * and rolls which scare to run. The schedule lives in persistent data, which
 * CorruptionManager.onClone copies, while the Random belongs to the instance. onPlayerTick is an
 * instance method, so it fires only through an instance registered on the bus.
 */
package com.solsatro.system;

import com.solsatro.entity.MimicEntity;
import com.solsatro.entity.SmileEntity;
import com.solsatro.registry.ModEntities;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class HorrorEvents {
    private final Random random = new Random();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }

        Player player = event.player;
        if (!CorruptionManager.isInfected(player)) {
            return;
        }

        long gameTime = player.m_9236_().m_46467_();
        // A player with no stored key reads 0, so the first eligible tick after infection fires an
        // event at once.
        long next = player.getPersistentData().m_128454_("CP_NextEvent");
        
        if (gameTime < next) {
            return;
        }

        // Schedule next event: between 8 and 35 minutes (1200 ticks = 1 minute)
        long delay = (60 * 20 * 8) + random.nextInt((60 * 20 * 27) + 1);
        // The next time is stored before the roll, so outcomes that do nothing still use up this
        // slot.
        player.getPersistentData().m_128356_("CP_NextEvent", gameTime + delay);

        // Bands over 0-99 are 25 fake chat, 20 cave whisper, 13 smile, 10 mimic, 10 nightmare and
        // 4 kick; rolls 82-99 (18 values) do nothing. The ServerPlayer casts rely on the
        // server-side guard above.
        int roll = random.nextInt(100);
        
        if (roll < 25) {
            fakeChat((ServerPlayer) player);
        } else if (roll < 45) {
            caveWhisper((ServerPlayer) player);
        } else if (roll < 58) {
            spawnSmile((ServerPlayer) player);
        } else if (roll < 68) {
            spawnMimic((ServerPlayer) player);
        } else if (roll < 78) {
            nightmare((ServerPlayer) player);
        } else if (roll < 82) { // 4% chance
            protocolKick((ServerPlayer) player);
        }
    }

    private void fakeChat(ServerPlayer player) {
        String[] lines = {
            "turn around",
            "stop digging",
            "I can see you",
            "behind you",
            "leave",
            "he is awake",
            "not alone",
            "PROTOCOL_422",
            "you shouldn't have eaten that"
        };
        
        // Each of the nine lines is equally likely.
        String line = lines[random.nextInt(lines.length)];
        player.m_213846_(Component.m_237113_("[???]: " + line)
                .m_130940_(ChatFormatting.DARK_RED));
    }

    private void caveWhisper(ServerPlayer player) {
        // Acts only when m_20186_ is below 0; otherwise nothing is sent and the slot is still
        // spent.
        if (player.m_20186_() < 0.0) {
            player.m_213846_(Component.m_237113_("...static...")
                    .m_130940_(ChatFormatting.GRAY));
            player.m_6330_(SoundEvents.f_215762_, SoundSource.AMBIENT, 0.2F, 0.5F);
        }
    }

    private void spawnSmile(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // Horizontal offsets run from -8 to 8 and the spot is one block above the player. If the
        // block there fails the m_60795_ test, the spawn is dropped without a retry.
        BlockPos pos = player.m_20183_().m_7918_(random.nextInt(17) - 8, 1, random.nextInt(17) - 8);
        if (!level.m_8055_(pos).m_60795_()) return;

        SmileEntity entity = ModEntities.THE_SMILE.get().m_20615_(level);
        // The entity is placed at the block's x/z centre and given the player's m_146908_ value,
        // with 0 as the second angle.
        if (entity != null) {
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_(), 0.0F);
            level.m_7967_(entity);
        }
    }

    private void spawnMimic(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // Works like spawnSmile, but with a wider -12 to 12 offset and at the player's own Y.
        BlockPos pos = player.m_20183_().m_7918_(random.nextInt(25) - 12, 0, random.nextInt(25) - 12);
        if (!level.m_8055_(pos).m_60795_()) return;

        MimicEntity entity = ModEntities.THE_MIMIC.get().m_20615_(level);
        if (entity != null) {
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_(), 0.0F);
            level.m_7967_(entity);
        }
    }

    private void nightmare(ServerPlayer player) {
        player.m_213846_(Component.m_237113_("ERROR_422")
                .m_130940_(ChatFormatting.DARK_RED));
        // Durations are 60 and 40 ticks, that is three and two seconds.
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 0));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
    }

    private void protocolKick(ServerPlayer player) {
        // Ends the player's connection, giving this message as the reason.
        player.f_8906_.m_9942_(Component.m_237113_("Connection lost: PROTOCOL_422")
                .m_130940_(ChatFormatting.DARK_RED));
    }
}
