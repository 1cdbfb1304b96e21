/*
 * Reads the EXP table, which pairs each level with an EXP value, into ExpRecord objects through a
 * caller-supplied SQLCipher database. getAll returns every row, and find returns the first row
 * matching a condition.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import model.ExpRecord;

public class ExpDao {

    private SQLiteDatabase database;

    public ExpDao(final SQLiteDatabase database) {
        this.database = database;
    }

    public List getAll() {
        List expList = new ArrayList();

        String sql = "SELECT LEVEL, EXP FROM EXP";
        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            ExpRecord record = new ExpRecord();
            record.level = cursor.getInt(0);
            record.exp = cursor.getInt(1);

            expList.add(record);
        }
        cursor.close();

        return expList;
    }

    /**
     * where is pasted verbatim after WHERE and must match at least one row, because the first row
     * is read as soon as the cursor is advanced.
     */
    public ExpRecord find(final String where) {
        String sql = "SELECT LEVEL, EXP FROM EXP" + " WHERE " + where;
        Cursor cursor = database.rawQuery(sql, null);

        // 次の位置へ
        cursor.moveToNext();

        ExpRecord record = new ExpRecord();
        record.level = cursor.getInt(0);
        record.exp = cursor.getInt(1);

        cursor.close();

        return record;
    }
}
