package app.db;

/**
 * A listener handed to a VersionedRecord; it declares nothing of its own.
 */
public interface SqliteListener {
}
