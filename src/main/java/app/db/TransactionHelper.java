/*
 * Static helpers over SqliteConnection. The two begin methods delegate to the connection, and
 * beginTransactionWithListener first rejects a null listener through Kotlin's null check.
 * Per-connection SQL is reported as unsupported, and executing it always throws.
 */
package app.db;

import android.database.sqlite.SQLiteTransactionListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * SqliteConnection の共通処理.
 */
public abstract class TransactionHelper {

    public static void beginTransaction(final SqliteConnection db) {
        db.beginTransaction();
    }
    
    public static void beginTransactionWithListener(final SqliteConnection db,
                                              final SQLiteTransactionListener transactionListener) {
        Intrinsics.checkNotNullParameter(transactionListener, "transactionListener");
        db.beginTransactionWithListener(transactionListener);
    }

    public static boolean isExecPerConnectionSQLSupported(final SqliteConnection db) {
        return false;
    }

    public static void execPerConnectionSQL(final SqliteConnection db,
                               final String sql, final Object[] bindArgs)  {
        // A null sql fails this check first, so the caller then sees the null-check exception, not
        // UnsupportedOperationException.
        Intrinsics.checkNotNullParameter(sql, "sql");
        throw new UnsupportedOperationException();
    }
}
