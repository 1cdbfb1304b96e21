package modifier;

/** Stand-in for the missing engine: parallel modifier, runs its children at the same time. */
public class ParallelModifier extends EntityModifier {
    private final EntityModifier[] children;

    /**
     * With no children this stub finishes on its first update, unlike the engine's, which throws
     * IllegalArgumentException for an empty list.
     */
    public ParallelModifier(EntityModifier... children) {
        super(0, null);
        this.children = children;
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        if (finished) {
            return secondsElapsed;
        }
        float rest = secondsElapsed;
        boolean all = true;
        for (EntityModifier child : children) {
            if (!child.isFinished()) {
                rest = Math.min(rest, child.onUpdate(secondsElapsed, item));
                all &= child.isFinished();
            }
        }
        if (!all) {
            return 0;
        }
        finished = true;
        return rest;
    }

    @Override
    public void reset() {
        super.reset();
        for (EntityModifier child : children) {
            child.reset();
        }
    }

    @Override
    public ParallelModifier deepCopy() {
        EntityModifier[] copies = new EntityModifier[children.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = children[i].deepCopy();
        }
        return new ParallelModifier(copies);
    }
}
