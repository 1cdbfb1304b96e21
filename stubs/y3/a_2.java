package y3;

/** Stand-in for the missing engine: decelerating easing (quadratic ease-out), one shared instance. */
public class a_2 implements Ease {
    private static a_2 instance;

    public static a_2 b() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    @Override
    public float a(float elapsed, float duration) {
        float p = duration <= 0 ? 1 : elapsed / duration;
        return 1 - (1 - p) * (1 - p);
    }
}
