package modifier.ease;

/** Stand-in for the missing engine: an easing singleton; the callers name no shape for it, so it is linear. */
public class EaseLinear implements EaseFunction {
    private static EaseLinear instance;

    public static EaseLinear getInstance() {
        if (instance == null) {
            instance = new EaseLinear();
        }
        return instance;
    }

    @Override
    public float getPercentage(float elapsed, float duration) {
        return duration <= 0 ? 1 : elapsed / duration;
    }
}
