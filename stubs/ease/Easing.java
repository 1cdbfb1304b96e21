package ease;

/** Stand-in for the missing engine: the easing singleton of the readable dialect (linear). */
public class Easing implements y3.Ease {
    private static Easing instance;

    public static Easing getInstance() {
        if (instance == null) {
            instance = new Easing();
        }
        return instance;
    }

    @Override
    public float a(float elapsed, float duration) {
        return duration <= 0 ? 1 : elapsed / duration;
    }
}
