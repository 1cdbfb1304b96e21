package s1;

import entity.Entity;

/** Stand-in for the missing engine: vertical move modifier (duration, from y, to y[, easing]). */
public class k_2 extends f_2 {
    private final float from;
    private final float to;
    private final y3.Ease ease;

    public k_2(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public k_2(float duration, float from, float to, y3.Ease ease) {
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
    public k_2 h() {
        return new k_2(duration, from, to, ease);
    }
}
