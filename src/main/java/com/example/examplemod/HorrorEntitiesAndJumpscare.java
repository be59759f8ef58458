package com.example.examplemod;

import java.util.List;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solsatro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HorrorEntitiesAndJumpscare {

    private static final Random RANDOM = new Random();
    private static int timer = 0;

    // Mengubah sifat Animal (Domba, Sapi, Ayam, dll) agar menyerang pemain secara membabi buta
    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        // The roll happens on every join event for an Animal, with a 20% chance each time.
        if (event.getEntity() instanceof Animal animal && !event.getLevel().m_5776_()) {
            // 20% kemungkinan hewan tersebut mengalami mutasi serangan sadis
            if (RANDOM.nextFloat() < 0.20f) {
                // Atur nilai dasar Attack Damage jika hewan memiliki atribut tersebut
                AttributeInstance attackDamage = animal.m_21051_(Attributes.f_22281_);
                // The attribute lookup is null for animals without it. The base value is then left
                // alone, but the targeting goal is still added.
                if (attackDamage != null) {
                    attackDamage.m_22100_(4.0d);
                }

                // Berikan AI targeting untuk langsung mengejar pemain terdekat (seperti Wolf Merah)
                animal.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(animal, Player.class, true));
            }
        }
    }

    // Memicu jumpscare acak tiap 15 detik
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            ServerPlayer player = (ServerPlayer) event.player;
            ServerLevel level = player.m_284548_();
            timer++;

            // Shared counter, as in the other handlers. The jumpscare and animal rolls are
            // independent.
            if (timer % 300 == 0) { // Tiap 15 detik
                // Jumpscare palsu dengan efek status dan suara
                if (RANDOM.nextFloat() < 0.15f) {
                    triggerJumpscare(player, level);
                }

                // Korupsi hewan di sekitar pemain secara random
                if (RANDOM.nextFloat() < 0.25f) {
                    corruptNearbyAnimals(player, level);
                }
            }
        }
    }

    private static void triggerJumpscare(ServerPlayer player, ServerLevel level) {
        // Beri dua efek visual singkat tanpa partikel
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 30, 2, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 1, false, false));

        // Putar suara keras bernada sangat rendah
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11850_, SoundSource.HOSTILE, 2.0f, 0.1f);
        
        // Kirim chat dengan teks aneh yang membingungkan
        player.m_213846_(Component.m_237113_("§c[!] SOMETHING IS BEHIND YOU"));
    }

    private static void corruptNearbyAnimals(ServerPlayer player, ServerLevel level) {
        // The box grows 12 blocks on every side, so it spans the player's own box plus 24 blocks
        // in each axis.
        AABB area = player.m_20191_().m_82400_(12.0d);
        // Every Animal in range is affected, whether or not it was mutated on spawn.
        List<Animal> animals = level.m_45976_(Animal.class, area);

        // Each animal gets a 200-tick (10 s) effect at amplifier 1 and is targeted at this player.
        // A later trigger applies the effect again while it is still running.
        for (Animal animal : animals) {
            // Beri efek status agar terlihat aneh
            animal.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1));
            
            // Paksa hewan agresif sementara ke player yang melintas
            animal.m_6710_(player);

            // Mainkan suara bernada rendah di posisi hewan
            level.m_5594_(null, animal.m_20183_(), SoundEvents.f_11922_, SoundSource.HOSTILE, 0.5f, 0.2f);
        }
    }
}
