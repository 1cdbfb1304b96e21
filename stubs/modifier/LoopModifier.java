package modifier;

/** Stand-in for the missing engine: loop modifier, repeats its child for ever. */
public class LoopModifier extends EntityModifier {
    private final EntityModifier child;

    public LoopModifier(EntityModifier child) {
        super(0, null);
        this.child = child;
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        float rest = secondsElapsed;
        while (true) {
            float left = child.onUpdate(rest, item);
            if (!child.isFinished()) {
                return 0;
            }
            child.reset();
            if (left <= 0 || left >= rest) {
                // all time used, or a child that takes no time: go on at the next tick
                return 0;
            }
            rest = left;
        }
    }

    @Override
    public void reset() {
        super.reset();
        child.reset();
    }

    @Override
    public LoopModifier deepCopy() {
        return new LoopModifier(child.deepCopy());
    }
}
