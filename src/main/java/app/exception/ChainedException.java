package app.exception;

/**
 * Adds no behaviour of its own; both constructors pass straight through to AppException.
 */
public class ChainedException extends AppException {

    public ChainedException(final String message) {
        super(message);
    }
    
    public ChainedException(final String message, final AppException cause) {
        super(message, cause);
    }
}
