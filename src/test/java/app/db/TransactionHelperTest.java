/*
 * Stubs SqliteConnection so that either begin method sets a flag, then checks that a null listener
 * throws NullPointerException before any begin is called.
 */
package app.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteTransactionListener;

import org.junit.Test;

public class TransactionHelperTest {

    @Test
    public void aNullListenerFailsBeforeAnyTransactionStarts() {
        // A one-element array, because the anonymous class can only capture effectively final
        // locals.
        boolean[] begun = {false};
        SqliteConnection db = new SqliteConnection() {
            @Override public void beginTransaction() { begun[0] = true; }
            @Override public void beginTransactionWithListener(SQLiteTransactionListener l) { begun[0] = true; }
            @Override public void close() { }
        };
        assertThrows(NullPointerException.class, () -> TransactionHelper.beginTransactionWithListener(db, null));
        assertFalse(begun[0]);
    }
}
