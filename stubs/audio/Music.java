/*
 * Holds state only: play after release leaves it stopped, and stop acts exactly like pause.
 */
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

    public void play() {
        if (!released) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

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
