package modifier;

import entity.Entity;
import modifier.ease.EaseFunction;

/**
 * Stand-in for the missing engine: the entity modifier base. An entity calls {@link #onUpdate} once per
 * engine tick with the seconds elapsed and itself; a modifier with a duration changes the entity
 * over that time and returns the seconds it did not use. Once finished it does nothing.
 */
public abstract class EntityModifier {
    protected final float duration;
    private final EaseFunction ease;
    protected float elapsed;
    protected boolean finished;
    private boolean started;

    protected EntityModifier(float duration, EaseFunction ease) {
        this.duration = duration;
        this.ease = ease;
    }

    public float onUpdate(float secondsElapsed, Object item) {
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
        float share = duration <= 0 ? 1 : ease != null ? ease.getPercentage(elapsed, duration) : elapsed / duration;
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
    public abstract EntityModifier deepCopy();
}
