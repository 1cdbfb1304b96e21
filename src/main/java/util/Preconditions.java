package util;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws NullPointerException, with name as its message, when reference is null.
     */
    public static void checkNotNull(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name);
        }
    }
}
