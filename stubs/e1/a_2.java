package e1;

/**
 * Stand-in for the missing engine: a music track (background music). It keeps the state a player
 * has (its file, playing, looping, volume, released) and opens no audio.
 */
public class a_2 {
    private final String path;
    private boolean playing;
    private boolean looping;
    private boolean released;
    private float volume = 1;

    public a_2(b_2 manager, String path) {
        this.path = path;
        manager.add(this);
    }

    /** Play. */
    public void g() {
        if (!released) {
            playing = true;
        }
    }

    /** Resume. */
    public void h() {
        g();
    }

    /** Pause. */
    public void f() {
        playing = false;
    }

    /** Stop. */
    public void a() {
        playing = false;
    }

    public void stop() {
        a();
    }

    /** Is playing. */
    public boolean n() {
        return playing;
    }

    public boolean isPlaying() {
        return n();
    }

    /** Is released. */
    public boolean e() {
        return released;
    }

    public boolean isReleased() {
        return e();
    }

    /** Volume, 0 to 1. */
    public void j(float volume) {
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
