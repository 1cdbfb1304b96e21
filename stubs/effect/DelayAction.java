package effect;

/** Stand-in for the missing engine: readable name of the delay modifier s1.b_2; no logic of its own. */
public class DelayAction extends s1.b_2 {
    public DelayAction(float duration) {
        super(duration);
    }
}
