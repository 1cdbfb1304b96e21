/*
 * Moves the player's saved state between the INFO table and a PlayerData object through the
 * caller's SQLCipher database. getInfo reads 37 columns from the first row of INFO by position.
 * updateInfo writes the same fields back under the same column names, so any column added to one
 * method needs a matching change in the other.
 */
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
     * Positions in the SELECT list are the cursor indexes below: GOLD is 0, TIMESTAMP 11,
     * HELP1_FLG 19, EVENT1_FLG 28 and EVENT9_FLG 36, so inserting a column shifts every later
     * index. INFO must hold a row, and only the first one is read.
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
        record.jewels = cursor.getInt(1);
        record.pendingJewels = cursor.getInt(2);
        record.maxStage = cursor.getInt(3);
        record.level = cursor.getInt(4);
        // EXP is read as a long, unlike the int columns around it, and updateInfo writes it back
        // from the same field.
        record.exp = cursor.getLong(5);
        record.characterId = cursor.getInt(6);
        record.weaponSlotCount = cursor.getInt(7);
        record.accessorySlotCount = cursor.getInt(8);
        record.actionPower = cursor.getInt(9);
        record.baseActionPower = cursor.getInt(10);
        // Timestamp.valueOf accepts only the form yyyy-[m]m-[d]d hh:mm:ss[.f...] and throws
        // IllegalArgumentException for any other text or for null.
        record.timestamp = Timestamp.valueOf(cursor.getString(11));
        record.loginTimestamp = Timestamp.valueOf(cursor.getString(12));
        record.bestWins = cursor.getInt(13);
        record.twitterFlg = cursor.getInt(14);
        record.lineFlg = cursor.getInt(15);
        record.usagiFlg = cursor.getInt(16);
        record.bgmOn = cursor.getInt(17);
        record.soundSetting = cursor.getInt(18);
        record.help1Flg = cursor.getInt(19);
        record.help2Flg = cursor.getInt(20);
        record.help3Flg = cursor.getInt(21);
        // HELP4_FLG to HELP7_FLG fill the four tutorial fields, and updateInfo maps those fields
        // back to the same four columns.
        record.characterTutorialDone = cursor.getInt(22);
        record.equipTutorialDone = cursor.getInt(23);
        record.otomoTutorialDone = cursor.getInt(24);
        record.arenaTutorialDone = cursor.getInt(25);
        record.help8Flg = cursor.getInt(26);
        record.help9Flg = cursor.getInt(27);
        record.missionFlag1 = cursor.getInt(28);
        // TitleScene plays the story while launchCount is 0: EVENT1_FLG stays 0 until the first menu visit.
        record.launchCount = record.missionFlag1;
        record.missionFlag2 = cursor.getInt(29);
        record.missionFlag3 = cursor.getInt(30);
        record.missionFlag4 = cursor.getInt(31);
        record.missionFlag5 = cursor.getInt(32);
        record.missionFlag6 = cursor.getInt(33);
        record.missionFlag7 = cursor.getInt(34);
        record.missionFlag8 = cursor.getInt(35);
        // EVENT9_FLG, index 36, is stored as allClearFlag rather than as a ninth missionFlag.
        record.allClearFlag = cursor.getInt(36);

        cursor.close();

        return record;
    }

    /**
     * Copies back into its INFO column every PlayerData field that getInfo reads. Both timestamps
     * must be non-null, since toString is called on each.
     */
    public int updateInfo(final PlayerData record) {

        // カラムに値を設定
        ContentValues values = new ContentValues();
        values.put("GOLD", record.gold);
        values.put("JUEL", record.jewels);
        values.put("JUEL_GET", record.pendingJewels);
        values.put("STAGE", record.maxStage);
        values.put("LEVEL", record.level);
        values.put("EXP", record.exp);
        values.put("PLAYER_ID", record.characterId);
        values.put("BUKI_SU", record.weaponSlotCount);
        values.put("AKUSE_SU", record.accessorySlotCount);
        values.put("KODO_P", record.actionPower);
        values.put("KODO_P_MAX", record.baseActionPower);
        // toString yields the yyyy-mm-dd hh:mm:ss.f form that Timestamp.valueOf in getInfo parses
        // back.
        values.put("TIMESTAMP", record.timestamp.toString());
        values.put("LOGIN_TIMESTAMP", record.loginTimestamp.toString());
        values.put("TOGIJO_CLEAR_SU", record.bestWins);
        values.put("TWITTER_FLG", record.twitterFlg);
        values.put("LINE_FLG", record.lineFlg);
        values.put("USAGI_FLG", record.usagiFlg);
        values.put("MUSIC_FLG", record.bgmOn);
        values.put("SOUND_FLG", record.soundSetting);
        values.put("HELP1_FLG", record.help1Flg);
        values.put("HELP2_FLG", record.help2Flg);
        values.put("HELP3_FLG", record.help3Flg);
        values.put("HELP4_FLG", record.characterTutorialDone);
        values.put("HELP5_FLG", record.equipTutorialDone);
        values.put("HELP6_FLG", record.otomoTutorialDone);
        values.put("HELP7_FLG", record.arenaTutorialDone);
        values.put("HELP8_FLG", record.help8Flg);
        values.put("HELP9_FLG", record.help9Flg);
        values.put("EVENT1_FLG", record.missionFlag1);
        values.put("EVENT2_FLG", record.missionFlag2);
        values.put("EVENT3_FLG", record.missionFlag3);
        values.put("EVENT4_FLG", record.missionFlag4);
        values.put("EVENT5_FLG", record.missionFlag5);
        values.put("EVENT6_FLG", record.missionFlag6);
        values.put("EVENT7_FLG", record.missionFlag7);
        values.put("EVENT8_FLG", record.missionFlag8);
        values.put("EVENT9_FLG", record.allClearFlag);

        // A null where clause updates every row of INFO, not just the first row that getInfo
        // reads; the return is the number of rows changed.
        return database.update("INFO", values, null, null);
    }
}
