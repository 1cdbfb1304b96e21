package s1;

import entity.Entity;

/**
 * Stand-in for the missing engine: scale modifier around a given centre,
 * (duration, from x, to x, from y, to y, centre x, centre y[, easing]); without a centre it
 * scales around the entity's own scale centre.
 */
public class n_2 extends o_2 {
    private final boolean hasCentre;
    private final float centreX;
    private final float centreY;
    private final y3.Ease ease;

    public n_2(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration, fromX, toX, fromY, toY);
        this.hasCentre = false;
        this.centreX = 0;
        this.centreY = 0;
        this.ease = null;
    }

    public n_2(float duration, float fromX, float toX, float fromY, float toY, float centreX, float centreY) {
        this(duration, fromX, toX, fromY, toY, centreX, centreY, null);
    }

    public n_2(float duration, float fromX, float toX, float fromY, float toY, float centreX, float centreY, y3.Ease ease) {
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
    public n_2 h() {
        return hasCentre ? new n_2(duration, fromX, toX, fromY, toY, centreX, centreY, ease)
                : new n_2(duration, fromX, toX, fromY, toY);
    }
}
