// Stand-in for Minecraft's Font: what screens draw their text with.
package net.minecraft.client.gui;

public class Font {
}
