package y3;

/** Stand-in for the missing engine: an easing singleton; the callers name no shape for it, so it is linear. */
public class c_2 implements Ease {
    private static c_2 instance;

    public static c_2 b() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    @Override
    public float a(float elapsed, float duration) {
        return duration <= 0 ? 1 : elapsed / duration;
    }
}
