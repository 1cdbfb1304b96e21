/*
 * Application exception built on BaseException; the cause constructor accepts only another
 * AppException.
 */
package app.exception;

import core.BaseException;

/** アプリ独自例外.
 */
public class AppException extends BaseException {

    public AppException(final String message) {
        super(message);
    }
    
    public AppException(final String message, final AppException cause) {
        super(message, cause);
    }
}
