/*
 * Reads and updates PLAYER rows as BattleStats through the SQLiteDatabase given to the
 * constructor. findById selects one row by id with a bound argument and copies the fourteen
 * columns by position. update writes the editable columns back to the row whose ID equals
 * record.id.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

import data.BattleStats;

/**
 * PLAYERテーブル用DAO.
 */
public class CharacterDao {

    private SQLiteDatabase database;

    public CharacterDao(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * No row with this id returns null.
     */
    public BattleStats findById(final int id) {
        String sql = "SELECT ID, NAME, HP, BP, TIKARA, SHUBI, HAYASA, UN, LEVEL, EXP, LV1, LV2, LV3, LV4 FROM PLAYER WHERE ID = ?";
        // The id is bound as a string argument rather than joined into the SQL text.
        Cursor cursor = database.rawQuery(sql, new String[] {String.valueOf(id)});

        BattleStats record = null;
        // 次の位置へ
        if (cursor.moveToNext()) {
            // Only the first matching row is read. The indexes follow the SELECT column order, so
            // a change to one needs the other.
            record = new BattleStats();
            record.id = cursor.getInt(0);
            record.name = cursor.getString(1);
            record.maxHp = cursor.getInt(2);
            record.maxBp = cursor.getInt(3);
            record.attack = cursor.getInt(4);
            record.defense = cursor.getInt(5);
            record.speed = cursor.getInt(6);
            record.luck = cursor.getInt(7);
            record.level = cursor.getInt(8);
            record.jobPoints = cursor.getInt(9);
            record.effectName1 = cursor.getString(10);
            record.effectStat1 = cursor.getInt(11);
            record.effectName2 = cursor.getString(12);
            record.effectStat2 = cursor.getInt(13);
        }
        cursor.close();

        return record;
    }

    /**
     * Writes the name, level, exp and the six stats of the row whose ID equals record.id (LV1 to
     * LV4 never change). Returns the number of rows changed.
     */
    public int update(final BattleStats record) {

        // カラムに値を設定
        ContentValues values = new ContentValues();
        values.put("NAME", record.name);
        values.put("HP", record.maxHp);
        values.put("BP", record.maxBp);
        values.put("TIKARA", record.attack);
        values.put("SHUBI", record.defense);
        values.put("HAYASA", record.speed);
        values.put("UN", record.luck);
        values.put("LEVEL", record.level);
        values.put("EXP", record.jobPoints);

        // ID is a bound argument; a record whose id matches no row returns 0 and changes nothing.
        return database.update("PLAYER", values, "ID = ?", new String[] {String.valueOf(record.id)});
    }
}
