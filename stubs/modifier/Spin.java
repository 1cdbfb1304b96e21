package modifier;

import entity.Entity;

/** Stand-in for the missing engine: rotation modifier (duration, from degrees, to degrees). */
public class Spin extends s1.f_2 {
    private final float from;
    private final float to;

    public Spin(float duration, float from, float to) {
        super(duration, null);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onProgress(Entity entity, float share) {
        entity.setRotation(from + (to - from) * share);
    }

    @Override
    public Spin h() {
        return new Spin(duration, from, to);
    }
}
