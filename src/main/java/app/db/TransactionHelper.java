package app.db;

import android.database.sqlite.SQLiteTransactionListener;

import util.Preconditions;

/**
 * SqliteConnection の共通処理.
 */
public abstract class TransactionHelper {

    public static void beginTransaction(final SqliteConnection db) {
        db.beginTransaction();
    }
    
    public static void beginTransactionWithListener(final SqliteConnection db,
                                              final SQLiteTransactionListener transactionListener) {
        // Fails on a null listener before any transaction is started on db.
        Preconditions.checkNotNull(transactionListener, "transactionListener");
        db.beginTransactionWithListener(transactionListener);
    }

    public static boolean inTransaction(final SqliteConnection db) {
        return false;
    }

    public static void execSql(final SqliteConnection db,
                               final String sql, final Object[] bindArgs)  {
        Preconditions.checkNotNull(sql, "sql");
        throw new UnsupportedOperationException();
    }
}
