/*
 * Shows a full-screen content warning with a single button that opens a new HorrorTitleScreen.
 * m_7856_ places that button relative to the screen's centre. m_88315_ paints an opaque background
 * and six text lines every frame, then hands off to the superclass so the button is drawn on top.
 */
package com.solsatro.client.gui;

import com.solsatro.HorrorTitleScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WarningScreen extends Screen {

    public WarningScreen() {
        super(Component.m_237113_("WARNING"));
    }

    @Override
    protected void m_7856_() {
        // Integer halves of f_96543_ and f_96544_ give the centre; with f_96543_ of 427, centerX
        // is 213.
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // The button is 200 wide and starts at centerX minus 100, so it is centred; with centerX
        // 213 it spans 113 to 313. Its top sits 55 below centerY.
        this.m_142416_(Button.m_253074_(Component.m_237113_("I AM NOT AFRAID"), button -> {
            this.f_96541_.m_91152_(new HorrorTitleScreen());
        }).m_252987_(centerX - 100, centerY + 55, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The FF alpha byte makes the fill opaque, hiding anything drawn before it.
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF0A0000); // Dark red background
        guiGraphics.m_280137_(this.f_96547_, "§4§l[!] WARNING - NOT FOR THE FAINT-HEARTED [!]", this.f_96543_ / 2, 40, 0xFFFFFF);
        guiGraphics.m_280137_(this.f_96547_, "§cThis experience contains intense horror elements,", this.f_96543_ / 2, 80, 0xDDDDDD);
        guiGraphics.m_280137_(this.f_96547_, "§cjumpscares, flashing lights, and psychological distress.", this.f_96543_ / 2, 95, 0xDDDDDD);
        guiGraphics.m_280137_(this.f_96547_, "§4IF YOU ARE EASILY FRIGHTENED OR SUFFER FROM ANXIETY,", this.f_96543_ / 2, 125, 0xFF0000);
        guiGraphics.m_280137_(this.f_96547_, "§4DO NOT PROCEED.", this.f_96543_ / 2, 140, 0xFF0000);
        guiGraphics.m_280137_(this.f_96547_, "§8You have been warned...", this.f_96543_ / 2, 170, 0x888888);
        
        // Called after the text so the superclass pass draws the button over the filled
        // background.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }
}
