package modifier;

import entity.Entity;
import modifier.ease.EaseFunction;

/**
 * Stand-in for the missing engine: scale modifier around a given centre,
 * (duration, from x, to x, from y, to y, centre x, centre y[, easing]); without a centre it
 * scales around the entity's own scale centre.
 */
public class ScaleAtModifier extends ScaleModifier {
    private final boolean hasCentre;
    private final float centreX;
    private final float centreY;
    private final EaseFunction ease;

    public ScaleAtModifier(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration, fromX, toX, fromY, toY);
        this.hasCentre = false;
        this.centreX = 0;
        this.centreY = 0;
        this.ease = null;
    }

    public ScaleAtModifier(float duration, float fromX, float toX, float fromY, float toY, float centreX, float centreY) {
        this(duration, fromX, toX, fromY, toY, centreX, centreY, null);
    }

    public ScaleAtModifier(float duration, float fromX, float toX, float fromY, float toY, float centreX, float centreY, EaseFunction ease) {
        super(duration, fromX, toX, fromY, toY, ease);
        this.hasCentre = true;
        this.centreX = centreX;
        this.centreY = centreY;
        this.ease = ease;
    }

    @Override
    protected void onStart(Entity entity) {
        if (hasCentre) {
            entity.setScaleCenterX(centreX);
            entity.setScaleCenterY(centreY);
        }
    }

    @Override
    public ScaleAtModifier deepCopy() {
        return hasCentre ? new ScaleAtModifier(duration, fromX, toX, fromY, toY, centreX, centreY, ease)
                : new ScaleAtModifier(duration, fromX, toX, fromY, toY);
    }
}
