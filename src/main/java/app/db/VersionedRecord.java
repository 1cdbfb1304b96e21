/*
 * Exposes a version number and a name, and accepts a SqliteListener.
 */
package app.db;

public interface VersionedRecord {

    int getVersion();
    String getName();
    void setListener(final SqliteListener listener);
}
