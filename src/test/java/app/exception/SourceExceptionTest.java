/*
 * Pins the message layout: a Reason line, a Source header, then the source between two identical
 * rules of hashes.
 */
package app.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SourceExceptionTest {

    @Test
    public void putsTheReasonFirstAndTheSourceBetweenRules() {
        SourceException e = new SourceException("bad token", "x = ;");
        assertEquals("Reason: bad token\nSource:\n##########################\nx = ;\n##########################",
                e.getMessage());
    }
}
