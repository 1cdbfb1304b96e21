package o1;

/**
 * Stand-in for the missing engine: a timer. As an update handler it adds up the seconds it is
 * given and calls its callback once they reach its time: once, or (repeating) every time.
 */
public class b_2 implements l1.d_2, l1.ActionEvent, update.ActionEvent, handler.ActionEvent, event.ActionEvent {
    private final float seconds;
    private final boolean repeat;
    // implementing l1.d_2 makes the simple name a_2 mean its matcher, so the callback is written o1.a_2
    private final o1.a_2 callback;
    private float elapsed;
    private boolean fired;

    public b_2(float seconds, o1.a_2 callback) {
        this(seconds, false, callback);
    }

    public b_2(float seconds, boolean repeat, o1.a_2 callback) {
        this.seconds = seconds;
        this.repeat = repeat;
        this.callback = callback;
    }

    @Override
    public void V(float secondsElapsed) {
        if (fired) {
            return;
        }
        elapsed += secondsElapsed;
        if (elapsed >= seconds) {
            if (repeat) {
                elapsed -= seconds;
            } else {
                fired = true;
            }
            callback.a(this);
        }
    }
}
