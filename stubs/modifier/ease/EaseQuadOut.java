package modifier.ease;

/** Stand-in for the missing engine: decelerating easing (quadratic ease-out), one shared instance. */
public class EaseQuadOut implements EaseFunction {
    private static EaseQuadOut instance;

    public static EaseQuadOut getInstance() {
        if (instance == null) {
            instance = new EaseQuadOut();
        }
        return instance;
    }

    @Override
    public float getPercentage(float elapsed, float duration) {
        float p = duration <= 0 ? 1 : elapsed / duration;
        return 1 - (1 - p) * (1 - p);
    }
}
