package runtime;

/** Marks a synthetic constructor's extra argument; never instantiated. */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
