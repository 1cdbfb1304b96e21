/*
 * Reads and writes the single SOUBI row that holds the equipped MOTIMONO ids, mapping its eleven
 * columns to the fields of an Equipment. load runs a raw select and copies the columns by
 * position, and save puts every field into ContentValues and updates the table. Both use the
 * SQLiteDatabase passed to the constructor, which this class neither opens nor closes.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;
import data.Equipment;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * SOUBIテーブル用DAO. The table holds one row: the MOTIMONO ids of what is equipped.
 */
public class EquipmentDao {

    private SQLiteDatabase database;

    public EquipmentDao(final SQLiteDatabase database) {
        this.database = database;
    }

    public Equipment load() {

        String sql = "SELECT BUKI1_MOTIMONO_ID, BUKI2_MOTIMONO_ID, BUKI3_MOTIMONO_ID, BUKI4_MOTIMONO_ID, BUKI5_MOTIMONO_ID"
                + ", KARADA_MOTIMONO_ID, AKUSE1_MOTIMONO_ID, AKUSE2_MOTIMONO_ID, AKUSE3_MOTIMONO_ID, AKUSE4_MOTIMONO_ID"
                + ", OTOMO_MOTIMONO_ID FROM SOUBI";
        // No selection arguments are passed, so the query always covers the whole table.
        Cursor cursor = database.rawQuery(sql, null);

        // 次の位置へ
        cursor.moveToNext();

        // load expects SOUBI to hold at least one row, and only the first row is read.
        Equipment record = new Equipment();
        // Indexes 0 to 10 follow the column order of the SELECT above, so reordering one means
        // reordering the other.
        record.weapon1Id = cursor.getInt(0);
        record.weapon2Id = cursor.getInt(1);
        record.weapon3Id = cursor.getInt(2);
        record.weapon4Id = cursor.getInt(3);
        record.weapon5Id = cursor.getInt(4);
        record.bodyId = cursor.getInt(5);
        record.accessory1Id = cursor.getInt(6);
        record.accessory2Id = cursor.getInt(7);
        record.accessory3Id = cursor.getInt(8);
        record.accessory4Id = cursor.getInt(9);
        record.companionId = cursor.getInt(10);

        cursor.close();

        return record;
    }

    /**
     * There is no WHERE clause, so every row in SOUBI is overwritten. Returns the number of rows
     * changed.
     */
    public int save(final Equipment record) {

        // カラムに値を設定
        ContentValues values = new ContentValues();
        // These column names must match the ones read in load, because the two methods share no
        // constant.
        values.put("BUKI1_MOTIMONO_ID", record.weapon1Id);
        values.put("BUKI2_MOTIMONO_ID", record.weapon2Id);
        values.put("BUKI3_MOTIMONO_ID", record.weapon3Id);
        values.put("BUKI4_MOTIMONO_ID", record.weapon4Id);
        values.put("BUKI5_MOTIMONO_ID", record.weapon5Id);
        values.put("KARADA_MOTIMONO_ID", record.bodyId);
        values.put("AKUSE1_MOTIMONO_ID", record.accessory1Id);
        values.put("AKUSE2_MOTIMONO_ID", record.accessory2Id);
        values.put("AKUSE3_MOTIMONO_ID", record.accessory3Id);
        values.put("AKUSE4_MOTIMONO_ID", record.accessory4Id);
        values.put("OTOMO_MOTIMONO_ID", record.companionId);

        return database.update("SOUBI", values, null, null);
    }
}
