/*
 * Drives the client side of the mod through the Minecraft object returned by m_91087_: the tests
 * set screens, run ticks and read back each frame's GuiGraphics draw list as records of kind,
 * value and colour. They cover the warning and horror title screens, fog distance and colour,
 * hiding model parts in the inventory from day three, chat and inventory-close packets sent from
 * the server, and whether each texture and sound the mod names is a non-empty resource on the
 * class path. State can carry over between tests, as the fog test's loop shows, so each test sets
 * the screen, level and day time it reads.
 */
package com.solsatro.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.solsatro.Game;
import com.solsatro.HorrorTitleScreen;
import com.solsatro.client.gui.WarningScreen;
import com.solsatro.event.BloodMoonEvent;
import com.solsatro.network.ModNetwork;
import com.solsatro.network.packet.FakePlayerPacket;
import com.solsatro.network.packet.ParanormalPacket;
import com.solsatro.sound.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

class ClientTest {
    private final Minecraft mc = Minecraft.m_91087_();

    /**
     * Keeps only the draws of one kind and returns their values as strings in draw order, so text
     * can be compared without positions or colours.
     */
    private static List<String> texts(GuiGraphics graphics, String kind) {
        return graphics.draws.stream().filter(d -> d.kind().equals(kind)).map(d -> String.valueOf(d.value())).toList();
    }

    @Test
    void titleScreenShowsTheWarningAndThenTheHorrorTitle() {
        // The mod is loaded and music started before the title screen is set, so the test can see
        // that setting a plain TitleScreen lands on WarningScreen and that leaving the warning
        // stops the music.
        Game.load();
        mc.m_91397_().play();
        mc.m_91152_(new TitleScreen());
        WarningScreen warning = assertInstanceOf(WarningScreen.class, mc.f_91080_);
        assertTrue(texts(mc.render(), "centered").contains("§4§l[!] WARNING - NOT FOR THE FAINT-HEARTED [!]"));
        assertEquals(1, warning.buttons().size());
        assertEquals("I AM NOT AFRAID", warning.buttons().get(0).getMessage().getString());

        // Pressing the single button opens HorrorTitleScreen. Restarting the music and ticking
        // once shows the title screen keeps it stopped, not just the press.
        warning.buttons().get(0).press();
        HorrorTitleScreen title = assertInstanceOf(HorrorTitleScreen.class, mc.f_91080_);
        assertFalse(mc.m_91397_().isPlaying());
        mc.m_91397_().play();
        mc.tick();
        assertFalse(mc.m_91397_().isPlaying());

        GuiGraphics frame = mc.render();
        // The first draw of a title frame fills the whole 427x240 screen. Of the two blits, the
        // second is the logo, and each carries its own colour value.
        assertEquals(new GuiGraphics.Draw("fill", "427x240", 0, 0, 0xFF100000), frame.draws.get(0));
        List<GuiGraphics.Draw> blits = frame.draws.stream().filter(d -> d.kind().equals("blit")).toList();
        assertEquals(2, blits.size());
        assertEquals(new ResourceLocation("solsatro", "textures/gui/logo.png"), blits.get(1).value());
        assertEquals(0x99CC0000, blits.get(0).color());
        assertEquals(0xFFFFFFFF, blits.get(1).color());
        List<String> strings = texts(frame, "string");
        assertEquals(List.of("§cERROR 422: REALITY NOT FOUND", "§8Forge 1.20.1 - ERROR 422 BUILD"), strings);
        // After twenty more ticks the first string line has changed, so the heading text depends
        // on the tick count.
        for (int i = 0; i < 20; i++) {
            mc.tick();
        }
        assertEquals("§cSYSTEM_CORRUPTED", texts(mc.render(), "string").get(0));

        // Button order is fixed: index 1 is disabled through f_93623_, index 2 leaves the screen
        // unchanged, indexes 0 and 3 open world selection and options with this screen as
        // lastScreen, and index 4 stops the client.
        List<Button> buttons = title.buttons();
        assertEquals(List.of("Singleplayer", "01010101 [DISABLED]", "NullPointer_422.exe", "Options...", "ACCEPT DESTINY"),
                buttons.stream().map(b -> b.getMessage().getString()).toList());
        assertFalse(buttons.get(1).f_93623_);
        buttons.get(2).press();
        assertSame(title, mc.f_91080_);
        buttons.get(0).press();
        assertSame(title, assertInstanceOf(SelectWorldScreen.class, mc.f_91080_).lastScreen);
        buttons.get(3).press();
        assertSame(title, assertInstanceOf(OptionsScreen.class, mc.f_91080_).lastScreen);
        buttons.get(4).press();
        assertFalse(mc.isRunning());
    }

    @Test
    void fogIsNearAndWhiteAndRedOnABloodMoonNightOfTheClientsLevel() {
        ServerLevel level = Game.world().m_284548_();
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(0.0F, 192.0F);
        // Forge's post returns true when a handler cancels the event. The handler pulls the fog
        // planes in to 2 and 18 from the 0 and 192 passed in.
        assertTrue(MinecraftForge.EVENT_BUS.post(fog));
        assertEquals(2.0F, fog.getNearPlaneDistance());
        assertEquals(18.0F, fog.getFarPlaneDistance());

        // A time glitch that another test left running moves the time before the blood moon reads
        // it: only a tick that kept the time counts. The server side then sees no blood moon, as
        // for a client of another server.
        for (int i = 0; i == 0 || level.m_46468_() != 0; i++) {
            // Caps the retries at 1000 ticks, so a glitch that never stops fails the test instead
            // of hanging it.
            assertTrue(i < 1000);
            level.setDayTime(0);
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        // The fog colour follows the joined client level's own day time. Time 0 gives 1,1,1. Day 5
        // at 13000, which is 133000, gives 0.6,0,0, even though the server side found no blood
        // moon.
        ClientLevel client = new ClientLevel();
        mc.joinWorld(client, new LocalPlayer(client, "Tester"));
        for (long time : new long[] { 0, 5 * 24000 + 13000 }) {
            client.setDayTime(time);
            ViewportEvent.ComputeFogColor colour = new ViewportEvent.ComputeFogColor(0.2F, 0.3F, 0.4F);
            MinecraftForge.EVENT_BUS.post(colour);
            assertEquals(time == 0 ? List.of(1.0F, 1.0F, 1.0F) : List.of(0.6F, 0.0F, 0.0F),
                    List.of(colour.getRed(), colour.getGreen(), colour.getBlue()));
        }
        assertFalse(BloodMoonEvent.isBloodMoonActive());
    }

    @Test
    void inventoryHidesTheHeadFromDayThreeUntilClosed() {
        Game.load();
        ClientLevel level = new ClientLevel();
        mc.joinWorld(level, new LocalPlayer(level, "Tester"));
        // The local player's renderer is cast through Object to reach its PlayerModel. Visibility
        // of the two parts f_102808_ and f_102809_ is read from their f_104207_ flags.
        PlayerModel<?> model = ((LivingEntityRenderer<?, ? extends PlayerModel<?>>) (Object) mc.m_91290_().m_114382_(mc.f_91074_))
                .m_7200_();

        // Day three begins at 3 * 24000 = 72000. At 71999 the parts stay visible while the
        // inventory renders.
        level.setDayTime(3 * 24000L - 1);
        mc.m_91152_(new InventoryScreen(mc.f_91074_));
        mc.render();
        assertTrue(model.f_102808_.f_104207_ && model.f_102809_.f_104207_);
        mc.m_91152_(null);

        // At exactly 72000, rendering the inventory hides both parts. Setting a null screen shows
        // them again, so the parts are hidden only while the inventory is open.
        level.setDayTime(3 * 24000L);
        mc.m_91152_(new InventoryScreen(mc.f_91074_));
        mc.render();
        assertFalse(model.f_102808_.f_104207_ || model.f_102809_.f_104207_);
        mc.m_91152_(null);
        assertTrue(model.f_102808_.f_104207_ && model.f_102809_.f_104207_);
    }

    @Test
    void fakeChatFromTheServerShowsInTheClientChat() {
        ServerPlayer player = Game.world();
        // This is the chat's live message list, so later reads see lines the packet adds.
        List<Component> chat = mc.f_91065_.m_93076_().messages;
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new FakePlayerPacket(FakePlayerPacket.Action.CHAT, "ECHO", UUID.randomUUID(), "help me"));
        assertEquals("<ECHO> help me", chat.get(chat.size() - 1).getString());

        // A CHAT packet with an empty message adds no line.
        int lines = chat.size();
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new FakePlayerPacket(FakePlayerPacket.Action.CHAT, "ECHO", UUID.randomUUID(), ""));
        assertEquals(lines, chat.size());
    }

    @Test
    void inventoryClosePacketClosesTheOpenScreenOnly() {
        ServerPlayer player = Game.world();
        ClientLevel level = new ClientLevel();
        LocalPlayer local = new LocalPlayer(level, "Tester");
        mc.joinWorld(level, local);
        mc.m_91152_(new InventoryScreen(local));
        // The first close packet clears the screen and counts one container close. The second
        // finds no screen open and leaves the count at 1.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ParanormalPacket(ParanormalPacket.Type.INVENTORY_CLOSE));
        assertNull(mc.f_91080_);
        assertEquals(1, local.containerCloses);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ParanormalPacket(ParanormalPacket.Type.INVENTORY_CLOSE));
        assertEquals(1, local.containerCloses);
    }

    @Test
    void everyTextureAndSoundTheModNamesIsOnTheClassPath() throws Exception {
        for (String texture : List.of("watcher", "hollow", "whisper", "marionette", "forgotten", "dark_steve")) {
            assertResource(new ResourceLocation("solsatro", "textures/entity/" + texture + ".png"));
        }
        assertResource(new ResourceLocation("solsatro", "textures/gui/logo.png"));

        String json;
        try (InputStream in = resource("assets/solsatro/sounds.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Each public RegistryObject field of ModSounds other than SOUNDS is treated as a sound.
        // Its registry path is looked up as a key in sounds.json, and the first file that key
        // names must exist under assets/solsatro/sounds as .ogg.
        for (Field field : ModSounds.class.getFields()) {
            if (field.get(null) instanceof RegistryObject<?> sound && !field.getName().equals("SOUNDS")) {
                String name = ((SoundEvent) sound.get()).location().getPath();
                // The key must open an object whose first property is a sounds array whose first
                // item is solsatro: followed by lower-case letters, underscores or slashes. Any
                // other layout fails find, with the sound's name as the message.
                Matcher entry = Pattern.compile("\"" + name + "\"\\s*:\\s*\\{\\s*\"sounds\"\\s*:\\s*\\[\\s*\"solsatro:([a-z_/]+)\"")
                        .matcher(json);
                assertTrue(entry.find(), name);
                assertResource(new ResourceLocation("solsatro", "sounds/" + entry.group(1) + ".ogg"));
            }
        }
    }

    /**
     * Fails with the path as the message when the class loader finds nothing, so callers never
     * receive null.
     */
    private static InputStream resource(String path) {
        InputStream in = ClientTest.class.getClassLoader().getResourceAsStream(path);
        assertNotNull(in, path);
        return in;
    }

    /**
     * Maps a location to assets/<namespace>/<path> and also fails on an empty file. The stream is
     * closed either way.
     */
    private static void assertResource(ResourceLocation location) throws Exception {
        try (InputStream in = resource("assets/" + location.getNamespace() + "/" + location.getPath())) {
            assertTrue(in.readAllBytes().length > 0, location.toString());
        }
    }
}
