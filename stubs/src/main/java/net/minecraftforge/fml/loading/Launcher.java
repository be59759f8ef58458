// The stand-in's launcher, playing the game's part: loads the mod as Forge does, opens the title
// screen the way the game does and prints it, starts a world with one player, runs the ticks asked
// (first argument, 200 by default) and prints the chat the player was shown.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public class Launcher {
    public static void main(String[] args) throws Exception {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        ModLoader.load(Dist.CLIENT, Path.of("config"));

        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91397_().play();
        minecraft.m_91152_(new TitleScreen());
        System.out.println("[screen] " + minecraft.f_91080_.getClass().getSimpleName() + ": " + minecraft.f_91080_.getTitle().getString());
        for (GuiGraphics.Draw draw : minecraft.render().draws) {
            if (!draw.kind().equals("fill")) {
                System.out.println("  " + draw.kind() + " " + draw.value());
            }
        }
        for (Button button : minecraft.f_91080_.buttons()) {
            System.out.println("  [button] " + button.getMessage().getString());
        }

        MinecraftServer server = new MinecraftServer();
        server.start();
        ServerPlayer player = server.join("Player");
        ClientLevel clientLevel = new ClientLevel();
        minecraft.joinWorld(clientLevel, new LocalPlayer(clientLevel, player.getScoreboardName()));
        for (int tick = 0; tick < ticks; tick++) {
            server.tick();
            clientLevel.setDayTime(server.overworld().m_46468_());
            minecraft.tick();
        }
        System.out.println("[world] " + ticks + " ticks run");
        player.chat.forEach(line -> System.out.println("[chat] " + line.getString()));
        minecraft.f_91065_.m_93076_().messages.forEach(line -> System.out.println("[client chat] " + line.getString()));
    }
}
