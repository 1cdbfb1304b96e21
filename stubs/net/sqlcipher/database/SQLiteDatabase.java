// Stand-in for SQLCipher's SQLiteDatabase: SQLCipher's Android native library cannot load on this
// JVM, so each call is handed on to Android's own android.database.sqlite.SQLiteDatabase (real
// SQLite under Robolectric). It takes the passphrase and encrypts nothing.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class SQLiteDatabase {

    /** Only ever passed as null; the cursor factory of Android's SQLite is used. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** SQLCipher loads its native library here; the stand-in has none to load. */
    public static void loadLibs(Context context) {
    }

    /**
     * Returns Android's cursor type, where SQLCipher's rawQuery returns its own
     * net.sqlcipher.Cursor, which extends it.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    /** Runs a statement as it is; SQLCipher's own pragmas (key, cipher_*) are unknown to SQLite and do nothing. */
    public void rawExecSQL(String sql) {
        database.execSQL(sql);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public void close() {
        database.close();
    }
}
