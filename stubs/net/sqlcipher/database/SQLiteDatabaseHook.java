// Stand-in for SQLCipher's open hook: SQLCipher's Android native library cannot load on this JVM.
// The stand-in SQLiteOpenHelper calls preKey and postKey when it opens the file, around the point
// where SQLCipher would apply the key; no key is applied.
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {

    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
