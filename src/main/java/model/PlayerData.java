/*
 * Mutable holder with no methods: InfoDao reads and writes the column fields, and DaoTest shows
 * changes such as jewels and missionFlag3 surviving a write and re-read. The fields under the
 * marker live only in memory, so they start at 0, false or null on every load.
 */
package model;

import java.sql.Timestamp;

/**
 * The INFO row (InfoDao) plus the state that lives only while the program runs.
 */
public class PlayerData {

    // INFO columns
    public int gold;
    /** JUEL */
    public int jewels;
    /** JUEL_GET */
    public int pendingJewels;
    /** STAGE */
    public int maxStage;
    public int level;
    public long exp;
    /** PLAYER_ID */
    public int characterId;
    /** BUKI_SU */
    public int weaponSlotCount;
    /** AKUSE_SU */
    public int accessorySlotCount;
    /** KODO_P */
    public int actionPower;
    /** KODO_P_MAX */
    public int baseActionPower;
    /**
     * DaoTest expects updateInfo to leave this exactly as read, so writing other fields keeps the
     * stored timestamp unchanged.
     */
    public Timestamp timestamp;
    public Timestamp loginTimestamp;
    /** TOGIJO_CLEAR_SU */
    public int bestWins;
    public int twitterFlg;
    public int lineFlg;
    public int usagiFlg;
    /** MUSIC_FLG */
    public int bgmOn;
    /** SOUND_FLG */
    public int soundSetting;
    /** HELP1_FLG .. HELP9_FLG */
    public int help1Flg;
    public int help2Flg;
    public int help3Flg;
    public int characterTutorialDone;
    public int equipTutorialDone;
    public int otomoTutorialDone;
    public int arenaTutorialDone;
    public int help8Flg;
    public int help9Flg;
    /** EVENT1_FLG .. EVENT9_FLG */
    public int missionFlag1;
    public int missionFlag2;
    public int missionFlag3;
    public int missionFlag4;
    public int missionFlag5;
    public int missionFlag6;
    public int missionFlag7;
    public int missionFlag8;
    public int allClearFlag;

    // not stored
    public int bgmVolumeStep;
    public int seVolumeStep;
    public int launchCount;
    /** arena: opponents defeated in the last run, and that run still to be reported by the menu */
    public int wins;
    public boolean playing;
    public int retryPoint;
    public boolean hasRetryPoint;
    public boolean tutorial;
}
