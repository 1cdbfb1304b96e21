package modifier;

import entity.Entity;
import modifier.ease.EaseFunction;

/** Stand-in for the missing engine: vertical move modifier (duration, from y, to y[, easing]). */
public class MoveYModifier extends EntityModifier {
    private final float from;
    private final float to;
    private final EaseFunction ease;

    public MoveYModifier(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public MoveYModifier(float duration, float from, float to, EaseFunction ease) {
        super(duration, ease);
        this.from = from;
        this.to = to;
        this.ease = ease;
    }

    @Override
    protected void onProgress(Entity entity, float share) {
        entity.setY(lerp(from, to, share));
    }

    @Override
    public MoveYModifier deepCopy() {
        return new MoveYModifier(duration, from, to, ease);
    }
}
