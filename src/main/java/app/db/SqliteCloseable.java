/*
 * A Closeable type with an empty nested abstract class Base.
 */
package app.db;

import java.io.Closeable;

public interface SqliteCloseable extends Closeable {

    abstract class Base {
    }

}
