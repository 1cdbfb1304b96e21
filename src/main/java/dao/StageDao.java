/*
 * Reads STAGE rows as StageRecord objects and writes back their clear flag. find and findAll build
 * the same SELECT with the caller's condition and share read for the column mapping. find keeps
 * only the first row, while findAll collects every row in cursor order.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import data.StageRecord;

/**
 * STAGEテーブル用DAO.
 */
public class StageDao {

    private SQLiteDatabase database;

    public StageDao(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Reads the first row matching where, which is appended verbatim after WHERE. No match
     * returns null.
     */
    public StageRecord find(final String where) {
        // where is joined as text, so it must be a complete condition such as STAGE = 3.
        String sql = "SELECT ID, STAGE, RANK, LEVEL, KYORI, KODO_P, CLEAR_FLG FROM STAGE WHERE " + where;
        Cursor cursor = database.rawQuery(sql, null);

        StageRecord record = null;
        // 次の位置へ
        if (cursor.moveToNext()) {
            record = read(cursor);
        }
        cursor.close();

        return record;
    }

    /**
     * Returns a raw List of StageRecord, which is empty if nothing matches.
     */
    public List findAll(final String where) {
        List stageList = new ArrayList();

        String sql = "SELECT ID, STAGE, RANK, LEVEL, KYORI, KODO_P, CLEAR_FLG FROM STAGE WHERE " + where;
        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            stageList.add(read(cursor));
        }
        cursor.close();

        return stageList;
    }

    private StageRecord read(final Cursor cursor) {
        StageRecord record = new StageRecord();
        // Indexes follow the SELECT order used in both find and findAll, so all three must change
        // together.
        record.id = cursor.getInt(0);
        record.stage = cursor.getInt(1);
        record.rank = cursor.getInt(2);
        record.level = cursor.getInt(3);
        record.waveCount = cursor.getInt(4);
        record.actionCost = cursor.getInt(5);
        record.cleared = cursor.getInt(6);
        return record;
    }

    /**
     * Only CLEAR_FLG is written. Returns the number of rows changed.
     */
    public int update(final StageRecord record) {

        // カラムに値を設定
        ContentValues values = new ContentValues();
        values.put("CLEAR_FLG", record.cleared);

        // The row is chosen by record.id as a bound argument, and no match returns 0.
        return database.update("STAGE", values, "ID = ?", new String[] {String.valueOf(record.id)});
    }
}
