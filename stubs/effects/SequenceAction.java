package effects;

/** Stand-in for the missing engine: readable name of the parallel modifier s1.l_2; no logic of its own. */
public class SequenceAction extends s1.l_2 {
    public SequenceAction(s1.f_2... children) {
        super(children);
    }
}
