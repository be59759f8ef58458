// Stand-in for Minecraft's ChatFormatting: the chat colours this mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED,
    GRAY
}
