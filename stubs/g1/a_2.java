package g1;

/**
 * Stand-in for the missing engine: a sound effect, played once per call. It keeps the state a
 * player has (its file, loaded, volume, times played, released) and opens no audio.
 */
public class a_2 {
    private final String path;
    private boolean loaded;
    private boolean released;
    private float volume = 1;
    private int plays;

    public a_2(b_2 manager, String path) {
        this.path = path;
        manager.add(this);
    }

    /** Marks the sound loaded (the caller does so before each play). */
    public void p(boolean loaded) {
        this.loaded = loaded;
    }

    /** Play once. */
    public void g() {
        if (!released) {
            plays++;
        }
    }

    /** Volume, 0 to 1. */
    public void j(float volume) {
        this.volume = volume;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
