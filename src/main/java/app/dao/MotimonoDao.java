/*
 * Reads and writes MOTIMONO rows, each an ID with an ITEM_ID, LEVEL and EXP, as OwnedItem objects.
 * getAll, findById and findAll read through cursors that they close before returning. insert,
 * update and deleteById write through the same database and return its result.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import model.OwnedItem;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * MOTIMONOテーブル用DAO.
 */
public class MotimonoDao {

    private SQLiteDatabase database;

    public MotimonoDao(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns the number of rows deleted, 0 when no row has this ID.
     */
    public int deleteById(final int id) {
        String whereClause = "ID=" + id;

        return database.delete("MOTIMONO", whereClause, null);
    }

    public List getAll() {
        List ownedList = new ArrayList();

        // The LEFT OUTER JOIN keeps owned rows whose ITEM_ID has no ITEM row; for them B.KIND is
        // NULL, which SQLite sorts ahead of every kind. Rows are ordered by item kind, then
        // ITEM_ID, then LEVEL.
        String sql = "SELECT A.ID, A.ITEM_ID, A.LEVEL, A.EXP FROM MOTIMONO A " + "LEFT OUTER JOIN ITEM B ON A.ITEM_ID = B.ID " + "ORDER BY B.KIND, A.ITEM_ID, A.LEVEL";
        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            OwnedItem record = new OwnedItem();
            record.id = cursor.getInt(0);
            record.itemId = cursor.getInt(1);
            record.level = cursor.getInt(2);
            record.exp = cursor.getInt(3);

            ownedList.add(record);
        }
        cursor.close();

        return ownedList;
    }

    public OwnedItem findById(final int id) {

        if (id == 0) {
            return null;
        }

        String sql = "SELECT ID, ITEM_ID, LEVEL, EXP FROM MOTIMONO WHERE ID = " + id;
        Cursor cursor = database.rawQuery(sql, null);

        // Unlike ItemDao.findById, an ID with no row returns null here instead of reading from an
        // empty cursor. An ID of 0 already returned null before the query.
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }

        // 次の位置へ
        cursor.moveToNext();

        OwnedItem record = new OwnedItem();
        record.id = cursor.getInt(0);
        record.itemId = cursor.getInt(1);
        record.level = cursor.getInt(2);
        record.exp = cursor.getInt(3);

        cursor.close();

        return record;
    }

    public List findAll(final String where) {
        List ownedList = new ArrayList();

        String sql = "SELECT ID, ITEM_ID, LEVEL, EXP FROM MOTIMONO WHERE " + where;
        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            OwnedItem record = new OwnedItem();
            record.id = cursor.getInt(0);
            record.itemId = cursor.getInt(1);
            record.level = cursor.getInt(2);
            record.exp = cursor.getInt(3);

            ownedList.add(record);
        }
        cursor.close();

        return ownedList;
    }

    public long insert(final OwnedItem record) {

        // カラムに値を設定
        ContentValues values = new ContentValues();
        values.put("ITEM_ID", record.itemId);
        values.put("LEVEL", record.level);
        values.put("EXP", record.exp);

        // ID is not set, so the database assigns it. The new row id is returned, or -1 on failure,
        // and record.id is left unchanged.
        return database.insert("MOTIMONO", null, values);
    }

    /**
     * Writes all three value columns to the row whose ID is record.id and returns the number of
     * rows changed.
     */
    public int update(final OwnedItem record) {

        // カラムに値を設定
        ContentValues values = new ContentValues();
        values.put("ITEM_ID", record.itemId);
        values.put("LEVEL", record.level);
        values.put("EXP", record.exp);

        // WHERE句
        String whereClause = "ID=" + record.id;

        return database.update("MOTIMONO", values, whereClause, null);
    }
}
