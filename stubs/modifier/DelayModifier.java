package modifier;

/** Stand-in for the missing engine: delay modifier, changes nothing for its duration. */
public class DelayModifier extends EntityModifier {
    public DelayModifier(float duration) {
        super(duration, null);
    }

    @Override
    public DelayModifier deepCopy() {
        return new DelayModifier(duration);
    }
}
