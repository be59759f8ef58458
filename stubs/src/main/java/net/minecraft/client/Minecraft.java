// Stand-in for Minecraft's client: the current screen (setting one posts ScreenEvent.Opening, and
// Closing for the one it replaces, then initialises it at a 427 by 240 GUI size), the level and
// local player once a world is joined, the chat, the music manager, the entity renderers; tick and
// render drive the screen, render posting ScreenEvent.Render.Pre and recording the draws.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.MusicManager;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;

    public final Gui f_91065_ = new Gui();
    public final Options f_91066_ = new Options();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font font = new Font();
    private final MusicManager musicManager = new MusicManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private boolean running = true;

    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public MusicManager m_91397_() {
        return musicManager;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public void m_91395_() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(old, screen);
            if (MinecraftForge.EVENT_BUS.post(opening)) {
                return;
            }
            screen = opening.getNewScreen();
        }
        if (old != null && old != screen) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    public void joinWorld(ClientLevel level, LocalPlayer player) {
        f_91073_ = level;
        f_91074_ = player;
        m_91152_(null);
    }

    public void tick() {
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
    }

    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91080_ != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(f_91080_, graphics, 0, 0, 1.0F))) {
            f_91080_.m_88315_(graphics, 0, 0, 1.0F);
        }
        return graphics;
    }
}
