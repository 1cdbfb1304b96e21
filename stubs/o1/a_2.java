package o1;

/** Stand-in for the missing engine: the callback a timer ({@link b_2}) calls when its time is up. */
public interface a_2 {
    void a(b_2 timer);
}
