package timer;

/**
 * Stand-in for the missing engine: an update handler. Scenes and entities it is registered on call
 * {@link #onUpdate} once per engine tick with the seconds elapsed.
 */
public interface UpdateHandler {
    /**
     * The engine's handler interface also declares reset().
     */
    void onUpdate(float secondsElapsed);

    /** Picks update handlers, for unregistering those it matches. */
    interface Matcher {
        boolean matches(Object handler);
    }
}
