// Stand-in for Minecraft's Options: the client options an options screen edits.
package net.minecraft.client;

public class Options {
}
