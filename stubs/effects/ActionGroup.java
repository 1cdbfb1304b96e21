package effects;

/** Stand-in for the missing engine: readable name of the sequence modifier s1.p_2; no logic of its own. */
public class ActionGroup extends s1.p_2 {
    public ActionGroup(s1.f_2... children) {
        super(children);
    }
}
