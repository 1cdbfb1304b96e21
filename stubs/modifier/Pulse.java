package modifier;

/** Stand-in for the missing engine: readable name of the scale modifier s1.o_2; no logic of its own. */
public class Pulse extends s1.o_2 {
    public Pulse(float duration, float from, float to) {
        super(duration, from, to);
    }
}
