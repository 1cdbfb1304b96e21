/*
 * Checked exception base whose three constructors pass nothing, a message, or a message and a
 * cause straight to Exception.
 */
package core;

/** Base of the application's own exceptions. */
public class BaseException extends Exception {

    public BaseException() {
        super();
    }

    public BaseException(final String message) {
        super(message);
    }

    public BaseException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
