package modifier;

/** Stand-in for the missing engine: readable name of the delay modifier s1.b_2; no logic of its own. */
public class ScaleEffect extends s1.b_2 {
    public ScaleEffect(float duration) {
        super(duration);
    }
}
