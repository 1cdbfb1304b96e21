package modifier;

import entity.Entity;
import modifier.ease.EaseFunction;

/**
 * Stand-in for the missing engine: scale modifier, (duration, from, to) or
 * (duration, from x, to x, from y, to y).
 */
public class ScaleModifier extends EntityModifier {
    final float fromX;
    final float toX;
    final float fromY;
    final float toY;

    public ScaleModifier(float duration, float from, float to) {
        this(duration, from, to, from, to);
    }

    public ScaleModifier(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null);
    }

    ScaleModifier(float duration, float fromX, float toX, float fromY, float toY, EaseFunction ease) {
        super(duration, ease);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void onProgress(Entity entity, float share) {
        entity.setScale(lerp(fromX, toX, share), lerp(fromY, toY, share));
    }

    @Override
    public ScaleModifier deepCopy() {
        // The copy gets no ease function even if this one has one; the engine's copy keeps it.
        return new ScaleModifier(duration, fromX, toX, fromY, toY);
    }
}
