package effect;

/** Stand-in for the missing engine: readable name of the loop modifier s1.h_2; no logic of its own. */
public class RepeatEffect extends s1.h_2 {
    public RepeatEffect(s1.f_2 child) {
        super(child);
    }
}
