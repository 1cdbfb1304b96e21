package modifier;

/** Stand-in for the missing engine: sequence modifier, runs its children one after another. */
public class SequenceModifier extends EntityModifier {
    private final EntityModifier[] children;
    private int current;

    public SequenceModifier(EntityModifier... children) {
        // Its duration is set to 0; the engine's sequence takes the sum of its children's
        // durations.
        super(0, null);
        this.children = children;
    }

    @Override
    public float onUpdate(float secondsElapsed, Object item) {
        if (finished) {
            return secondsElapsed;
        }
        float rest = secondsElapsed;
        while (current < children.length) {
            rest = children[current].onUpdate(rest, item);
            if (!children[current].isFinished()) {
                return 0;
            }
            current++;
        }
        finished = true;
        return rest;
    }

    @Override
    public void reset() {
        super.reset();
        current = 0;
        for (EntityModifier child : children) {
            child.reset();
        }
    }

    @Override
    public SequenceModifier deepCopy() {
        EntityModifier[] copies = new EntityModifier[children.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = children[i].deepCopy();
        }
        return new SequenceModifier(copies);
    }
}
