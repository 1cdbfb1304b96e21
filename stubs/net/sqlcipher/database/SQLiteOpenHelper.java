// Stand-in for SQLCipher's SQLiteOpenHelper: SQLCipher's Android native library cannot load on this
// JVM, so the file is opened by Android's own android.database.sqlite.SQLiteOpenHelper (real SQLite
// under Robolectric). It takes the passphrase and encrypts nothing. The hook's preKey and postKey
// are called on each open, before the schema version is checked, where SQLCipher keys the file.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                            final SQLiteDatabaseHook hook) {
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                database = new SQLiteDatabase(db);
                if (hook != null) {
                    hook.preKey(database);
                    hook.postKey(database);
                }
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(database);
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(database, oldVersion, newVersion);
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase database);

    public abstract void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);

    /** The password is taken and not used: the stand-in writes a plain SQLite file. */
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        helper.getWritableDatabase();
        return database;
    }

    public synchronized void close() {
        helper.close();
        database = null;
    }
}
