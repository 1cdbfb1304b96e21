package timer;

/** Stand-in for the missing engine: the callback a timer ({@link TimerHandler}) calls when its time is up. */
public interface TimerCallback {
    void onTimePassed(TimerHandler timer);
}
