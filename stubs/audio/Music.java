package audio;

/**
 * Stand-in for the missing engine: a music track (background music). It keeps the state a player
 * has (its file, playing, looping, volume, released) and opens no audio.
 */
public class Music {
    private final String path;
    private boolean playing;
    private boolean looping;
    private boolean released;
    private float volume = 1;

    public Music(MusicManager manager, String path) {
        this.path = path;
        manager.add(this);
    }

    /** Play. */
    public void play() {
        if (!released) {
            playing = true;
        }
    }

    /** Pause. */
    public void pause() {
        playing = false;
    }

    /** Stop. */
    public void stop() {
        playing = false;
    }

    /** Is playing. */
    public boolean isPlaying() {
        return playing;
    }

    /** Is released. */
    public boolean isReleased() {
        return released;
    }

    /** Volume, 0 to 1. */
    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void release() {
        playing = false;
        released = true;
    }
}
