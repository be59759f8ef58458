// Stand-in for Forge's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Post carries no overlay data, unlike Forge's.
 */
public class RenderGuiOverlayEvent extends Event {
    public static class Post extends RenderGuiOverlayEvent {
    }
}
