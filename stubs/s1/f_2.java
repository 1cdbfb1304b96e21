package s1;

import entity.Entity;

/**
 * Stand-in for the missing engine: the entity modifier base. An entity calls {@link #b} once per
 * engine tick with the seconds elapsed and itself; a modifier with a duration changes the entity
 * over that time and returns the seconds it did not use. Once finished it does nothing.
 */
public abstract class f_2 {
    protected final float duration;
    private final y3.Ease ease;
    protected float elapsed;
    protected boolean finished;
    private boolean started;

    protected f_2(float duration, y3.Ease ease) {
        this.duration = duration;
        this.ease = ease;
    }

    public float b(float secondsElapsed, Object item) {
        if (finished) {
            return secondsElapsed;
        }
        Entity entity = (Entity) item;
        if (!started) {
            started = true;
            onStart(entity);
        }
        float used = secondsElapsed;
        if (elapsed + secondsElapsed >= duration) {
            used = duration - elapsed;
            elapsed = duration;
            finished = true;
        } else {
            elapsed += secondsElapsed;
        }
        float share = duration <= 0 ? 1 : ease != null ? ease.a(elapsed, duration) : elapsed / duration;
        onProgress(entity, share);
        return secondsElapsed - used;
    }

    protected void onStart(Entity entity) {
    }

    protected void onProgress(Entity entity, float share) {
    }

    static float lerp(float from, float to, float share) {
        return from + (to - from) * share;
    }

    public boolean isFinished() {
        return finished;
    }

    public void reset() {
        elapsed = 0;
        finished = false;
        started = false;
    }

    /** Deep copy, in its starting state. */
    public abstract f_2 h();
}
