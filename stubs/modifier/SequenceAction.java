package modifier;

/** Stand-in for the missing engine: readable name of the parallel modifier s1.l_2; no logic of its own. */
public class SequenceAction extends ParallelModifier {
    public SequenceAction(EntityModifier... children) {
        super(children);
    }
}
