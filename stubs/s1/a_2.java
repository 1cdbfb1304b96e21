package s1;

import entity.Entity;

/** Stand-in for the missing engine: alpha modifier (duration, from alpha, to alpha). */
public class a_2 extends f_2 {
    private final float from;
    private final float to;

    public a_2(float duration, float from, float to) {
        super(duration, null);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onProgress(Entity entity, float share) {
        entity.setAlpha(lerp(from, to, share));
    }

    @Override
    public a_2 h() {
        return new a_2(duration, from, to);
    }
}
