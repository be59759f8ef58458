/*
 * Checks what loading the mod sets up: the registered foods, the core block and its item, sounds
 * and entity types, entity health and spawn placements, the network channel's packet ids, renderer
 * textures, the TOML config files and the server start log. Tests call Game.load() or
 * Game.world(), which also loads, so whichever test runs first loads the mod and the rest reuse
 * it. The order of ENTITIES matters, because health values and the presence of spawn placements
 * are looked up by position in it.
 */
package com.solsatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.solsatro.config.ModConfig;
import com.solsatro.item.InfectionFoodItem;
import com.solsatro.network.ModNetwork;
import com.solsatro.network.packet.FakePlayerPacket;
import com.solsatro.network.packet.ParanormalPacket;
import com.solsatro.network.packet.WorldEventPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
    /**
     * The order is fixed: the first five are the ones expected to have spawn placements, and the
     * list of health values follows the same order.
     */
    private static final List<String> ENTITIES = List.of("the_watcher", "the_hollow", "the_whisper", "the_marionette",
            "the_forgotten", "the_smile", "the_mimic", "dark_steve");
    private static final List<String> SOUNDS = List.of("whisper", "static", "footsteps", "breathing", "signal", "heartbeat",
            "door_creak", "entity_ambient", "blackout", "the_hunt");

    /**
     * Every entry of the mod is looked up under the solsatro namespace.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation("solsatro", path);
    }

    @Test
    void loadingRegistersEveryEntryOnce() {
        Game.load();
        for (String food : List.of("protocol_fragment", "corrupted_flesh", "unknown_apple")) {
            // Each of the three foods must be registered as an InfectionFoodItem.
            assertInstanceOf(InfectionFoodItem.class, ForgeRegistries.ITEMS.getValue(id(food)));
        }
        // The core's item must be a BlockItem that places the very block registered under the same
        // name.
        assertEquals(ForgeRegistries.BLOCKS.getValue(id("protocol_core")),
                ((BlockItem) ForgeRegistries.ITEMS.getValue(id("protocol_core"))).getBlock());
        // Each sound event's own location must equal the key it is registered under.
        SOUNDS.forEach(sound -> assertEquals(id(sound), ForgeRegistries.SOUND_EVENTS.getValue(id(sound)).location()));
        // The entity's name is passed as the failure message, so a missing type is named in the
        // report.
        ENTITIES.forEach(entity -> assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(id(entity)), entity));
    }

    @Test
    void everyLivingTypeHasAttributesAndTheFiveSpawnPlacements() {
        ServerPlayer player = Game.world();
        for (String name : ENTITIES) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(name));
            Entity entity = type.m_20615_(player.m_284548_());
            // Health is read from a new, unspawned entity, by index. For example, the_smile is at
            // index 5, so 20 is expected.
            assertEquals(List.of(40, 30, 20, 35, 50, 20, 40, 100).get(ENTITIES.indexOf(name)), (int) ((LivingEntity) entity).getHealth(), name);
            // Only indexes 0 to 4, from the_watcher to the_forgotten, have spawn placements.
            // the_smile, the_mimic and dark_steve must have none.
            assertEquals(ENTITIES.indexOf(name) < 5, SpawnPlacements.get(type) != null, name);
        }
    }

    @Test
    void commonSetupRegistersTheThreePacketsAndClientSetupTheRenderers() {
        ServerPlayer player = Game.world();
        // The channel must map ids 0, 1 and 2 to the three packet classes in this order, and hold
        // nothing else.
        assertEquals(Map.of(0, FakePlayerPacket.class, 1, WorldEventPacket.class, 2, ParanormalPacket.class),
                ModNetwork.CHANNEL.messageTypes());
        // Two entities use vanilla textures and the rest use textures of the mod.
        Map<String, String> textures = Map.of("the_watcher", "solsatro:textures/entity/watcher.png",
                "the_hollow", "solsatro:textures/entity/hollow.png", "the_whisper", "solsatro:textures/entity/whisper.png",
                "the_marionette", "solsatro:textures/entity/marionette.png", "the_forgotten", "solsatro:textures/entity/forgotten.png",
                "the_smile", "minecraft:textures/entity/zombie/zombie.png", "the_mimic", "minecraft:textures/entity/player/wide/steve.png",
                "dark_steve", "solsatro:textures/entity/dark_steve.png");
        textures.forEach((name, texture) -> {
            Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(id(name)).m_20615_(player.m_284548_());
            // Each new entity's renderer, looked up through the client's render dispatcher, must
            // give the expected texture path.
            assertEquals(texture, Minecraft.m_91087_().m_91290_().m_114382_(entity).m_5478_(entity).toString());
        });
    }

    @Test
    void configsAreWrittenWithCommentsAndReadBackCorrected() throws Exception {
        Game.load();
        Path common = Game.CONFIG.resolve("solsatro-common.toml");
        String written = Files.readString(common);
        // Loading writes the common file with its section header and comment lines, and the next
        // check does the same for the client file.
        assertTrue(written.contains("[general]") && written.contains("#Difficulty level: 1=Subtle, 2=Normal, 3=Intense"), written);
        String client = Files.readString(Game.CONFIG.resolve("solsatro-client.toml"));
        assertTrue(client.contains("[client]") && client.contains("#Enable camera shake effects"), client);
        try {
            // Writes an out-of-range difficulty of 7 and a valid interval of 60, then reloads the
            // files from disk.
            Files.writeString(common, written.replace("difficulty = 2", "difficulty = 7")
                    .replace("fakePlayerMinInterval = 30", "fakePlayerMinInterval = 60"));
            ModLoader.loadConfigs(Game.CONFIG);
            // The difficulty is read back clamped to 3, while the valid 60 is kept.
            assertEquals(3, ModConfig.COMMON.difficulty.get());
            assertEquals(60, ModConfig.COMMON.fakePlayerMinInterval.get());
            // The corrected value is also written back into the file.
            assertTrue(Files.readString(common).contains("difficulty = 3"));
        } finally {
            // The original text is restored and reloaded even if an assertion fails, so later
            // tests see the default config.
            Files.writeString(common, written);
            ModLoader.loadConfigs(Game.CONFIG);
        }
    }

    @Test
    void serverStartingIsLogged() {
        Game.load();
        // Keeps the real stderr, so it can be put back in finally even when start throws.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The capturing stream is set to autoflush, so output written during start reaches the
        // buffer before it is read.
        System.setErr(new PrintStream(log, true));
        try {
            new MinecraftServer().start();
        } finally {
            System.setErr(err);
        }
        // The buffer is also passed as the failure message, so the whole captured log shows when
        // the line is missing.
        assertTrue(log.toString().contains("Corrupted Protocol server systems online."), log.toString());
    }
}
