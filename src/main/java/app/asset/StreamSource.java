/*
 * Supplies an input stream on request; opening may fail with IOException.
 */
package app.asset;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource
{
    InputStream openStream()
        throws IOException;
}
