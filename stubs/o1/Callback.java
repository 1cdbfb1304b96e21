package o1;

/**
 * Stand-in for the missing engine: readable name of the timer callback {@link a_2}, whose
 * implementers spell the method onHit; it is run by {@link TimedEvent} timers.
 */
public interface Callback extends a_2 {
    default void onHit(TimedEvent timer) {
    }

    @Override
    default void a(b_2 timer) {
        onHit((TimedEvent) timer);
    }
}
