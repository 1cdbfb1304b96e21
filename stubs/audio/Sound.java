/*
 * play only counts calls; loaded and volume are stored without effect.
 */
package audio;

/**
 * Stand-in for the missing engine: a sound effect, played once per call. It keeps the state a
 * player has (its file, loaded, volume, times played, released) and opens no audio.
 */
public class Sound {
    private final String path;
    private boolean loaded;
    private boolean released;
    private float volume = 1;
    private int plays;

    public Sound(SoundManager manager, String path) {
        this.path = path;
        manager.add(this);
    }

    /** Marks the sound loaded (the caller does so before each play). */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** Play once. */
    public void play() {
        if (!released) {
            plays++;
        }
    }

    /** Volume, 0 to 1. */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
