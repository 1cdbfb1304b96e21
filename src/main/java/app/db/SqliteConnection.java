/*
 * A closeable connection that can start a transaction, with or without a listener.
 */
package app.db;

import android.database.sqlite.SQLiteTransactionListener;

import java.io.Closeable;

public interface SqliteConnection extends Closeable {

    void beginTransaction();

    void beginTransactionWithListener(SQLiteTransactionListener transactionListener);
}
