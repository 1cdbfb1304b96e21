package s1;

import entity.Entity;

/** Stand-in for the missing engine: horizontal move modifier (duration, from x, to x[, easing]). */
public class j_2 extends f_2 {
    private final float from;
    private final float to;
    private final y3.Ease ease;

    public j_2(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public j_2(float duration, float from, float to, y3.Ease ease) {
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
    public j_2 h() {
        return new j_2(duration, from, to, ease);
    }
}
