// Stand-in for Minecraft's SignText: the four lines of one side of a sign; setting a line gives a
// new SignText.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.network.chat.Component;

public class SignText {
    private final Component[] messages;

    public SignText() {
        this(new Component[] { Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_(""), Component.m_237113_("") });
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    public SignText m_276913_(int line, Component message) {
        Component[] changed = Arrays.copyOf(messages, 4);
        changed[line] = message;
        return new SignText(changed);
    }

    public Component getMessage(int line) {
        return messages[line];
    }
}
