// Stand-in for SQLCipher's Cursor: SQLCipher's Android native library cannot load on this JVM, so
// the data layer runs on Android's own SQLite and this is only the cursor type the code names.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
