// Stand-in for Minecraft's world list screen; it goes back to its parent.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    public final Screen lastScreen;

    public SelectWorldScreen(Screen lastScreen) {
        super(Component.m_237113_("Select World"));
        this.lastScreen = lastScreen;
    }
}
