package app.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.sql.Timestamp;

import net.sqlcipher.database.SQLiteDatabase;

import model.PlayerData;

/**
 * INFOテーブル用DAO.
 */
public class InfoDao {

    private SQLiteDatabase database;

    public InfoDao(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Reads the first row of INFO. Each getX index, from 0 to 36, must match the position of its
     * column in the SELECT list.
     */
    public PlayerData getInfo() {

        String sql = "SELECT GOLD, JUEL, JUEL_GET, STAGE, LEVEL, EXP, PLAYER_ID, BUKI_SU, AKUSE_SU, KODO_P, KODO_P_MAX, TIMESTAMP"
                + ", LOGIN_TIMESTAMP, TOGIJO_CLEAR_SU, TWITTER_FLG, LINE_FLG, USAGI_FLG, MUSIC_FLG, SOUND_FLG"
                + ", HELP1_FLG, HELP2_FLG, HELP3_FLG, HELP4_FLG, HELP5_FLG, HELP6_FLG, HELP7_FLG, HELP8_FLG, HELP9_FLG"
                + ", EVENT1_FLG, EVENT2_FLG, EVENT3_FLG, EVENT4_FLG, EVENT5_FLG, EVENT6_FLG, EVENT7_FLG, EVENT8_FLG, EVENT9_FLG"
                + " from INFO";
        Cursor cursor = database.rawQuery(sql, null);

        // 次の位置へ
        cursor.moveToNext();

        PlayerData record = new PlayerData();
        record.gold = cursor.getInt(0);
        record.juel = cursor.getInt(1);
        record.juelGet = cursor.getInt(2);
        record.stage = cursor.getInt(3);
        record.level = cursor.getInt(4);
        // EXP is read as a long, while every other counter here is read as an int.
        record.exp = cursor.getLong(5);
        record.playerId = cursor.getInt(6);
        record.bukiSu = cursor.getInt(7);
        record.akuseSu = cursor.getInt(8);
        record.kodoP = cursor.getInt(9);
        record.kodoPMax = cursor.getInt(10);
        // Both timestamps are stored as text in the yyyy-mm-dd hh:mm:ss[.fffffffff] form.
        // Timestamp.valueOf throws IllegalArgumentException for any other form.
        record.timestamp = Timestamp.valueOf(cursor.getString(11));
        record.loginTimestamp = Timestamp.valueOf(cursor.getString(12));
        record.togijoClearSu = cursor.getInt(13);
        record.twitterFlg = cursor.getInt(14);
        record.lineFlg = cursor.getInt(15);
        record.usagiFlg = cursor.getInt(16);
        record.musicFlg = cursor.getInt(17);
        record.soundFlg = cursor.getInt(18);
        record.help1Flg = cursor.getInt(19);
        record.help2Flg = cursor.getInt(20);
        record.help3Flg = cursor.getInt(21);
        record.help4Flg = cursor.getInt(22);
        record.help5Flg = cursor.getInt(23);
        record.help6Flg = cursor.getInt(24);
        record.help7Flg = cursor.getInt(25);
        record.help8Flg = cursor.getInt(26);
        record.help9Flg = cursor.getInt(27);
        record.event1Flg = cursor.getInt(28);
        record.event2Flg = cursor.getInt(29);
        record.event3Flg = cursor.getInt(30);
        record.event4Flg = cursor.getInt(31);
        record.event5Flg = cursor.getInt(32);
        record.event6Flg = cursor.getInt(33);
        record.event7Flg = cursor.getInt(34);
        record.event8Flg = cursor.getInt(35);
        record.event9Flg = cursor.getInt(36);

        cursor.close();

        return record;
    }

    /**
     * There is no WHERE clause, so every row in INFO is overwritten. Returns the number of rows
     * changed.
     */
    public int updateInfo(final PlayerData record) {

        // カラムに値を設定
        ContentValues values = new ContentValues();
        // Keys must match the INFO column names that getInfo reads back.
        values.put("GOLD", record.gold);
        values.put("JUEL", record.juel);
        values.put("JUEL_GET", record.juelGet);
        values.put("STAGE", record.stage);
        values.put("LEVEL", record.level);
        values.put("EXP", record.exp);
        values.put("PLAYER_ID", record.playerId);
        values.put("BUKI_SU", record.bukiSu);
        values.put("AKUSE_SU", record.akuseSu);
        values.put("KODO_P", record.kodoP);
        values.put("KODO_P_MAX", record.kodoPMax);
        // Timestamp.toString writes the same text form that getInfo parses back with
        // Timestamp.valueOf.
        values.put("TIMESTAMP", record.timestamp.toString());
        values.put("LOGIN_TIMESTAMP", record.timestamp.toString());
        values.put("TOGIJO_CLEAR_SU", record.togijoClearSu);
        values.put("TWITTER_FLG", record.twitterFlg);
        values.put("LINE_FLG", record.lineFlg);
        values.put("USAGI_FLG", record.usagiFlg);
        values.put("MUSIC_FLG", record.musicFlg);
        values.put("SOUND_FLG", record.soundFlg);
        values.put("HELP1_FLG", record.help1Flg);
        values.put("HELP2_FLG", record.help2Flg);
        values.put("HELP3_FLG", record.help3Flg);
        values.put("HELP4_FLG", record.help4Flg);
        values.put("HELP5_FLG", record.help5Flg);
        values.put("HELP6_FLG", record.help6Flg);
        values.put("HELP7_FLG", record.help7Flg);
        values.put("HELP8_FLG", record.help8Flg);
        values.put("HELP9_FLG", record.help9Flg);
        values.put("EVENT1_FLG", record.event1Flg);
        values.put("EVENT2_FLG", record.event2Flg);
        values.put("EVENT3_FLG", record.event3Flg);
        values.put("EVENT4_FLG", record.event4Flg);
        values.put("EVENT5_FLG", record.event5Flg);
        values.put("EVENT6_FLG", record.event6Flg);
        values.put("EVENT7_FLG", record.event7Flg);
        values.put("EVENT8_FLG", record.event8Flg);
        values.put("EVENT9_FLG", record.event9Flg);

        return database.update("INFO", values, null, null);
    }
}
