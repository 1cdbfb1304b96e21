package l1;

/**
 * Stand-in for the missing engine: an update handler. Scenes and entities it is registered on call
 * {@link #V} once per engine tick with the seconds elapsed.
 */
public interface d_2 {
    void V(float secondsElapsed);

    /** Picks update handlers, for unregistering those it matches. */
    interface a_2 {
        boolean a(Object handler);
    }
}
