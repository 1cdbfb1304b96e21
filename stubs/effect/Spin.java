package effect;

/** Stand-in for the missing engine: readable name of the rotation modifier modifier.Spin; no logic of its own. */
public class Spin extends modifier.Spin {
    public Spin(float duration, float from, float to) {
        super(duration, from, to);
    }
}
