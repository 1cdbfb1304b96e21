package app.db;

/**
 * A listener type with no callbacks of its own; ExtendedListener and VersionedRecord name it.
 */
public interface SqliteListener {
}
