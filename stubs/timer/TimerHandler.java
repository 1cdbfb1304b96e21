package timer;

/**
 * Stand-in for the missing engine: a timer. As an update handler it adds up the seconds it is
 * given and calls its callback once they reach its time: once, or (repeating) every time.
 */
public class TimerHandler implements UpdateHandler {
    private final float seconds;
    private final boolean repeat;
    private final TimerCallback callback;
    private float elapsed;
    private boolean fired;

    public TimerHandler(float seconds, TimerCallback callback) {
        this(seconds, false, callback);
    }

    public TimerHandler(float seconds, boolean repeat, TimerCallback callback) {
        this.seconds = seconds;
        this.repeat = repeat;
        this.callback = callback;
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        if (fired) {
            return;
        }
        elapsed += secondsElapsed;
        // A repeating timer fires at most once per update here, while the engine's fires once for
        // every whole period passed: with seconds 0.5 and an update of 1.2, the engine calls back
        // twice.
        if (elapsed >= seconds) {
            if (repeat) {
                elapsed -= seconds;
            } else {
                fired = true;
            }
            callback.onTimePassed(this);
        }
    }
}
