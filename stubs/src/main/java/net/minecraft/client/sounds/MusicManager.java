// Stand-in for Minecraft's MusicManager: whether menu music is playing.
package net.minecraft.client.sounds;

public class MusicManager {
    private boolean playing;

    public void play() {
        playing = true;
    }

    public void m_120186_() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
