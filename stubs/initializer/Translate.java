package initializer;

/** Stand-in for the missing engine: readable name of the acceleration particle initializer v1.a_2; no logic of its own. */
public class Translate extends v1.a_2 {
    public Translate(float x, float y) {
        super(x, y);
    }
}
