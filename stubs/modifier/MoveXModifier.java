package modifier;

import entity.Entity;
import modifier.ease.EaseFunction;

/** Stand-in for the missing engine: horizontal move modifier (duration, from x, to x[, easing]). */
public class MoveXModifier extends EntityModifier {
    private final float from;
    private final float to;
    private final EaseFunction ease;

    public MoveXModifier(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public MoveXModifier(float duration, float from, float to, EaseFunction ease) {
        super(duration, ease);
        this.from = from;
        this.to = to;
        this.ease = ease;
    }

    @Override
    protected void onProgress(Entity entity, float share) {
        entity.setX(lerp(from, to, share));
    }

    @Override
    public MoveXModifier deepCopy() {
        return new MoveXModifier(duration, from, to, ease);
    }
}
