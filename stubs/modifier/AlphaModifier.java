package modifier;

import entity.Entity;

/** Stand-in for the missing engine: alpha modifier (duration, from alpha, to alpha). */
public class AlphaModifier extends EntityModifier {
    private final float from;
    private final float to;

    public AlphaModifier(float duration, float from, float to) {
        super(duration, null);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onProgress(Entity entity, float share) {
        entity.setAlpha(lerp(from, to, share));
    }

    @Override
    public AlphaModifier deepCopy() {
        return new AlphaModifier(duration, from, to);
    }
}
