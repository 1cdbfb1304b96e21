package y3;

/**
 * Stand-in for the missing engine: an easing curve. Maps the elapsed share of a modifier's
 * duration to the share of the change that is applied.
 */
public interface Ease {
    float a(float elapsed, float duration);
}
