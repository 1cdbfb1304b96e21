package modifier;

/** Stand-in for the missing engine: readable name of the loop modifier s1.h_2; no logic of its own. */
public class EffectAction extends s1.h_2 {
    public EffectAction(s1.f_2 child) {
        super(child);
    }
}
