package timer;

/**
 * Stand-in for the missing engine: readable name of the timer callback o1.a_2. Its implementers
 * spell the one method in six ways; the timer's call reaches the one each implementer declares.
 * It is run by {@link TimedEvent} timers.
 */
public interface Callback extends o1.a_2 {
    default void call(TimedEvent timer) {
    }

    default void invoke(TimedEvent timer) {
    }

    default void onTimePassed(TimedEvent timer) {
    }

    default void onFire(TimedEvent timer) {
    }

    default void onTrigger(TimedEvent timer) {
    }

    default void onHit(TimedEvent timer) {
    }

    @Override
    default void a(o1.b_2 timer) {
        // The code also hands these callbacks to plain o1.b_2 timers; no implementer reads the timer.
        TimedEvent event = timer instanceof TimedEvent ? (TimedEvent) timer : null;
        call(event);
        invoke(event);
        onTimePassed(event);
        onFire(event);
        onTrigger(event);
        onHit(event);
    }
}
