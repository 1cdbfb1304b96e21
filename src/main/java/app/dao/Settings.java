package app.dao;

import android.content.ContentValues;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

import data.ResourceCache;

/**
 * SOUBIテーブル用DAO. The table holds one row: the MOTIMONO ids of what is equipped.
 */
public class Settings {

    private SQLiteDatabase database;

    public Settings(final SQLiteDatabase database) {
        this.database = database;
    }

    public ResourceCache load() {

        String sql = "SELECT BUKI1_MOTIMONO_ID, BUKI2_MOTIMONO_ID, BUKI3_MOTIMONO_ID, BUKI4_MOTIMONO_ID, BUKI5_MOTIMONO_ID"
                + ", KARADA_MOTIMONO_ID, AKUSE1_MOTIMONO_ID, AKUSE2_MOTIMONO_ID, AKUSE3_MOTIMONO_ID, AKUSE4_MOTIMONO_ID"
                + ", OTOMO_MOTIMONO_ID FROM SOUBI";
        Cursor cursor = database.rawQuery(sql, null);

        // 次の位置へ
        cursor.moveToNext();

        ResourceCache record = new ResourceCache();
        record.slot1 = cursor.getInt(0);
        record.slot2 = cursor.getInt(1);
        record.slot3 = cursor.getInt(2);
        record.slot4 = cursor.getInt(3);
        record.slot5 = cursor.getInt(4);
        record.slot6 = cursor.getInt(5);
        record.slot7 = cursor.getInt(6);
        record.slot8 = cursor.getInt(7);
        record.slot9 = cursor.getInt(8);
        record.slot10 = cursor.getInt(9);
        record.companionId = cursor.getInt(10);

        cursor.close();

        return record;
    }

    /**
     * There is no WHERE clause, so every row in SOUBI is overwritten. Returns the number of rows
     * changed.
     */
    public int save(final ResourceCache record) {

        // カラムに値を設定
        ContentValues values = new ContentValues();
        values.put("BUKI1_MOTIMONO_ID", record.slot1);
        values.put("BUKI2_MOTIMONO_ID", record.slot2);
        values.put("BUKI3_MOTIMONO_ID", record.slot3);
        values.put("BUKI4_MOTIMONO_ID", record.slot4);
        values.put("BUKI5_MOTIMONO_ID", record.slot5);
        values.put("KARADA_MOTIMONO_ID", record.slot6);
        values.put("AKUSE1_MOTIMONO_ID", record.slot7);
        values.put("AKUSE2_MOTIMONO_ID", record.slot8);
        values.put("AKUSE3_MOTIMONO_ID", record.slot9);
        values.put("AKUSE4_MOTIMONO_ID", record.slot10);
        values.put("OTOMO_MOTIMONO_ID", record.companionId);

        return database.update("SOUBI", values, null, null);
    }

    public int saveSlots(final ResourceCache record) {
        return save(record);
    }

    public int update(final ResourceCache record) {
        return save(record);
    }
}
