// Stand-in for Minecraft's GuiGraphics: records what is drawn (fills, blits with their texture and
// tint, strings) instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<Draw> draws = new ArrayList<>();
    private int tint = 0xFFFFFFFF;

    public record Draw(String kind, Object value, int x, int y, int color) {
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        draws.add(new Draw("fill", (x2 - x1) + "x" + (y2 - y1), x1, y1, color));
    }

    public void m_280246_(float red, float green, float blue, float alpha) {
        tint = (int) (alpha * 255) << 24 | (int) (red * 255) << 16 | (int) (green * 255) << 8 | (int) (blue * 255);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth,
            int textureHeight) {
        draws.add(new Draw("blit", texture, x, y, tint));
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        draws.add(new Draw("string", text, x, y, color));
        // Unlike the real method, which measures the text with the font, this returns the end x at
        // a fixed 6 per character and ignores the font.
        return x + text.length() * 6;
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        draws.add(new Draw("centered", text, x, y, color));
    }
}
