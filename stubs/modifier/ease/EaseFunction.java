package modifier.ease;

/**
 * Stand-in for the missing engine: an easing curve. Maps the elapsed share of a modifier's
 * duration to the share of the change that is applied.
 */
public interface EaseFunction {
    float getPercentage(float elapsed, float duration);
}
