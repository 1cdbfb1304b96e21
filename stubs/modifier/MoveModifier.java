package modifier;

import entity.Entity;
import modifier.ease.EaseFunction;

/** Stand-in for the missing engine: move modifier (duration, from x, to x, from y, to y[, easing]). */
public class MoveModifier extends EntityModifier {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;
    private final EaseFunction ease;

    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null);
    }

    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY, EaseFunction ease) {
        super(duration, ease);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.ease = ease;
    }

    @Override
    protected void onProgress(Entity entity, float share) {
        entity.setPosition(lerp(fromX, toX, share), lerp(fromY, toY, share));
    }

    @Override
    public MoveModifier deepCopy() {
        return new MoveModifier(duration, fromX, toX, fromY, toY, ease);
    }
}
