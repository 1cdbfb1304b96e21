package timer;

/** Stand-in for the missing engine: readable name of the timer o1.b_2; no logic of its own. */
public class TimedEvent extends o1.TimedEvent {
    public TimedEvent(float seconds, o1.a_2 callback) {
        super(seconds, callback);
    }

    public TimedEvent(float seconds, boolean repeat, o1.a_2 callback) {
        super(seconds, repeat, callback);
    }
}
