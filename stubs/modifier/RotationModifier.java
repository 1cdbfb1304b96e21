package modifier;

import entity.Entity;

/** Stand-in for the missing engine: rotation modifier (duration, from degrees, to degrees). */
public class RotationModifier extends EntityModifier {
    private final float from;
    private final float to;

    public RotationModifier(float duration, float from, float to) {
        super(duration, null);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onProgress(Entity entity, float share) {
        entity.setRotation(from + (to - from) * share);
    }

    @Override
    public RotationModifier deepCopy() {
        return new RotationModifier(duration, from, to);
    }
}
