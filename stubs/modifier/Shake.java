package modifier;

/** Stand-in for the missing engine: readable name of the move modifier s1.i_2; no logic of its own. */
public class Shake extends s1.i_2 {
    public Shake(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration, fromX, toX, fromY, toY);
    }
}
