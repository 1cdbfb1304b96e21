/*
 * The message holds the reason, then the source text between two lines of # characters.
 */
package app.exception;

/** 理由と発生元ソースをメッセージに含む例外.
 */
public class SourceException extends AppException {

    public SourceException(final String reason, final String source) {
        super("Reason: " + reason + "\n" +
              "Source:\n" +
              "##########################\n" +
              source + "\n" +
              "##########################");
    }

}
