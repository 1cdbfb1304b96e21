package s1;

import entity.Entity;

/**
 * Stand-in for the missing engine: scale modifier, (duration, from, to) or
 * (duration, from x, to x, from y, to y).
 */
public class o_2 extends f_2 {
    final float fromX;
    final float toX;
    final float fromY;
    final float toY;

    public o_2(float duration, float from, float to) {
        this(duration, from, to, from, to);
    }

    public o_2(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null);
    }

    o_2(float duration, float fromX, float toX, float fromY, float toY, y3.Ease ease) {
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
    public o_2 h() {
        return new o_2(duration, fromX, toX, fromY, toY);
    }
}
