/*
 * A custom title screen with a dark, randomly glitching background, a doubled red-and-white logo
 * and five buttons. Menu music is silenced both when the widgets are built and on every tick. Each
 * tick advances glitchTimer, and the render method uses that counter to choose which GLITCH_TEXTS
 * line is shown. Random tears and logo jitter are redrawn on each frame, and the buttons are drawn
 * last so they sit on top.
 */
package com.solsatro;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Opened by WarningScreen's button, which stands where the vanilla title screen was (see
 * ClientEvents); draws its own background and logo and keeps menu music stopped.
 */
@OnlyIn(Dist.CLIENT)
public class HorrorTitleScreen extends Screen {

    /**
     * The texture must exist at assets/solsatro/textures/gui/logo.png and is drawn
     * stretched to 320 by 110.
     */
    private static final ResourceLocation CUSTOM_LOGO = new ResourceLocation(SolsaTro.MODID, "textures/gui/logo.png");
    
    /**
     * Shared by every random choice in the render method, so tear placement and logo jitter change
     * from frame to frame rather than from tick to tick.
     */
    private final RandomSource random = RandomSource.m_216327_();
    /**
     * Counts ticks from zero and is never reset. The render method divides it by 20 to step
     * through GLITCH_TEXTS.
     */
    private int glitchTimer = 0;

    /**
     * The render method cycles through these eight entries in order, showing each one for 20
     * ticks.
     */
    private static final String[] GLITCH_TEXTS = {
            "ERROR 422: REALITY NOT FOUND",
            "SYSTEM_CORRUPTED",
            "DONT_LOOK_BEHIND_YOU",
            "SocketException: Connection reset",
            "NullPointerException: Entity null",
            "The end is near...",
            "HELP ME",
            "0x00000422"
    };

    public HorrorTitleScreen() {
        super(Component.m_237113_("Corrupted Protocol Menu"));
    }

    @Override
    protected void m_7856_() {
        // Stop the menu music
        this.f_96541_.m_91397_().m_120186_();

        int widthCenter = this.f_96543_ / 2;
        // The first button row sits a quarter of the way down the screen plus 65. For a height of
        // 240 that is 125, which puts the rows at 125, 149, 173 and 197 with a 24-pixel pitch.
        int heightStart = this.f_96544_ / 4 + 65;

        this.m_142416_(Button.m_253074_(Component.m_237113_("Singleplayer"), (button) -> {
            this.f_96541_.m_91152_(new SelectWorldScreen(this));
        }).m_252987_(widthCenter - 100, heightStart, 200, 20).m_253136_());

        Button mpButton = Button.m_253074_(Component.m_237113_("01010101 [DISABLED]"), (button) -> {
            // Nothing
        }).m_252987_(widthCenter - 100, heightStart + 24, 200, 20).m_253136_();
        // The button is added but made inactive, so it is shown without accepting clicks.
        mpButton.f_93623_ = false; 
        this.m_142416_(mpButton);

        this.m_142416_(Button.m_253074_(Component.m_237113_("NullPointer_422.exe"), (button) -> {
            // Does nothing
        }).m_252987_(widthCenter - 100, heightStart + 48, 200, 20).m_253136_());

        // The last row holds two 98-wide buttons, at widthCenter-100 and widthCenter+2. Together
        // with the 4-pixel gap between them they span the same 200 pixels as the rows above.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Options..."), (button) -> {
            this.f_96541_.m_91152_(new OptionsScreen(this, this.f_96541_.f_91066_));
        }).m_252987_(widthCenter - 100, heightStart + 72, 98, 20).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("ACCEPT DESTINY"), (button) -> {
            this.f_96541_.m_91395_();
        }).m_252987_(widthCenter + 2, heightStart + 72, 98, 20).m_253136_());
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // The counter goes up once per tick, not once per frame, so the text cycle speed does not
        // depend on frame rate.
        this.glitchTimer++;
        
        // Keep the music stopped
        this.f_96541_.m_91397_().m_120186_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Near-black background
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF100000);

        // Glitchy red horizontal tear in background
        if (this.random.m_188503_(3) == 0) {
            // The tear starts anywhere on screen, is 20 to 169 wide and 2 to 21 tall. It appears
            // on roughly one frame in three.
            int rx = this.random.m_188503_(this.f_96543_);
            int ry = this.random.m_188503_(this.f_96544_);
            int rw = this.random.m_188503_(150) + 20;
            int rh = this.random.m_188503_(20) + 2;
            guiGraphics.m_280509_(rx, ry, rx + rw, ry + rh, 0x88FF0000);
        }

        // Logo with glitch offset
        RenderSystem.enableBlend();
        int logoWidth = 320;
        int logoHeight = 110;
        
        // Glitch shift effect
        int logoGlitchX = this.random.m_188503_(6) == 0 ? this.random.m_188503_(8) - 4 : 0;
        // X jitters by -4..3 on about one frame in six, and Y by -2..1 on about one frame in
        // eight. Otherwise each offset is 0.
        int logoGlitchY = this.random.m_188503_(8) == 0 ? this.random.m_188503_(4) - 2 : 0;
        
        // The logo is centred horizontally, so a width of 427 gives (427-320)/2 = 53 before
        // jitter.
        int logoX = (this.f_96543_ - logoWidth) / 2 + logoGlitchX;
        int logoY = 12 + logoGlitchY;

        // Red shifted glitch layer
        guiGraphics.m_280246_(0.8F, 0.0F, 0.0F, 0.6F);
        // The red copy is drawn first, 2 left and 2 down, so the main logo covers most of it and
        // only its edge shows.
        guiGraphics.m_280163_(CUSTOM_LOGO, logoX - 2, logoY + 2, 0.0F, 0.0F, logoWidth, logoHeight, logoWidth, logoHeight);
        
        // Main logo render
        guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        // The colour is reset to opaque white just above so the red tint from the shifted layer
        // does not carry over into the main logo.
        guiGraphics.m_280163_(CUSTOM_LOGO, logoX, logoY, 0.0F, 0.0F, logoWidth, logoHeight, logoWidth, logoHeight);
        RenderSystem.disableBlend();

        // Glitch text cycling every 20 ticks, bottom left
        String currentGlitch = GLITCH_TEXTS[(this.glitchTimer / 20) % GLITCH_TEXTS.length];
        // The §c prefix colours the text red. With glitchTimer at 45, the index is (45/20)%8 = 2.
        guiGraphics.m_280488_(this.f_96547_, "§c" + currentGlitch, 10, this.f_96544_ - 20, 0xFFFFFF);
        
        // Forge version tag in horror context
        guiGraphics.m_280488_(this.f_96547_, "§8Forge 1.20.1 - ERROR 422 BUILD", 10, 10, 0xAAAAAA);

        // The superclass call comes last so the widgets are painted over the background, logo and
        // text.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
