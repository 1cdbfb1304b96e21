package s1;

import entity.Entity;

/** Stand-in for the missing engine: move modifier (duration, from x, to x, from y, to y[, easing]). */
public class i_2 extends f_2 {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;
    private final y3.Ease ease;

    public i_2(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null);
    }

    public i_2(float duration, float fromX, float toX, float fromY, float toY, y3.Ease ease) {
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
    public i_2 h() {
        return new i_2(duration, fromX, toX, fromY, toY, ease);
    }
}
