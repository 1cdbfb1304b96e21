/*
 * Builds EnemyData objects from rows of the MON table: stats, EXP and GOLD, two ITEM_ID and
 * ITEM_ENCOUNT pairs, and five BUKI item ids. findAll returns every row matching a caller-written
 * condition, and find returns only the first. Both read the same 21 columns into the same fields
 * and also set maxHp and maxBp from the HP and BP just read.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import data.EnemyData;

/**
 * MONテーブル用DAO.
 */
public class MonsterDao {

    private SQLiteDatabase database;

    public MonsterDao(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * where is placed verbatim after WHERE. Rows come back in the order the query yields them, and
     * no match gives an empty list.
     */
    public List findAll(final String where) {
        List monList = new ArrayList();

        // This 21-column SELECT list is duplicated in find. Both copies and the index mappings
        // from 0 to 20 must change together.
        String sql = "SELECT STAGE, NUM, BOSS, NAME, HP, BP, TIKARA, SHUBI, HAYASA, UN, EXP, GOLD, ITEM_ID, ITEM_ENCOUNT, ITEM_ID2, ITEM_ENCOUNT2"
                + ", BUKI1_ITEM_ID, BUKI2_ITEM_ID, BUKI3_ITEM_ID, BUKI4_ITEM_ID, BUKI5_ITEM_ID FROM MON WHERE " + where;
        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            EnemyData mon = new EnemyData();
            // Indexes follow the SELECT list: STAGE 0, HP 4, EXP 10, ITEM_ID 12, BUKI5_ITEM_ID 20.
            mon.stage = cursor.getInt(0);
            mon.number = cursor.getInt(1);
            // The BOSS column is stored in kind.
            mon.kind = cursor.getInt(2);
            mon.name = cursor.getString(3);
            mon.hp = cursor.getInt(4);
            mon.bp = cursor.getInt(5);
            mon.attack = cursor.getInt(6);
            mon.defense = cursor.getInt(7);
            mon.speed = cursor.getInt(8);
            mon.luck = cursor.getInt(9);
            mon.exp = cursor.getInt(10);
            mon.gold = cursor.getInt(11);
            mon.itemId = cursor.getInt(12);
            mon.itemEncounter = cursor.getInt(13);
            mon.itemId2 = cursor.getInt(14);
            mon.itemEncounter2 = cursor.getInt(15);
            // BUKI1_ITEM_ID to BUKI5_ITEM_ID, indexes 16 to 20, fill skill1 to skill5 in order.
            mon.skill1 = cursor.getInt(16);
            mon.skill2 = cursor.getInt(17);
            mon.skill3 = cursor.getInt(18);
            mon.skill4 = cursor.getInt(19);
            mon.skill5 = cursor.getInt(20);
            // HP and BP are the maximums the battle scales and starts from.
            mon.maxHp = mon.hp;
            // The cast keeps maxBp an int, whatever type bp is declared with.
            mon.maxBp = (int) mon.bp;

            monList.add(mon);
        }
        cursor.close();

        return monList;
    }

    /**
     * Reads only the first row matching where, with the same column order and index mapping as
     * findAll.
     */
    public EnemyData find(final String where) {

        String sql = "SELECT STAGE, NUM, BOSS, NAME, HP, BP, TIKARA, SHUBI, HAYASA, UN, EXP, GOLD, ITEM_ID, ITEM_ENCOUNT, ITEM_ID2, ITEM_ENCOUNT2"
                + ", BUKI1_ITEM_ID, BUKI2_ITEM_ID, BUKI3_ITEM_ID, BUKI4_ITEM_ID, BUKI5_ITEM_ID FROM MON WHERE " + where;
        // The condition must match at least one row, because the first row is read as soon as the
        // cursor is advanced; any further matches are ignored.
        Cursor cursor = database.rawQuery(sql, null);

        // 次の位置へ
        cursor.moveToNext();

        EnemyData mon = new EnemyData();
        mon.stage = cursor.getInt(0);
        mon.number = cursor.getInt(1);
        mon.kind = cursor.getInt(2);
        mon.name = cursor.getString(3);
        mon.hp = cursor.getInt(4);
        mon.bp = cursor.getInt(5);
        mon.attack = cursor.getInt(6);
        mon.defense = cursor.getInt(7);
        mon.speed = cursor.getInt(8);
        mon.luck = cursor.getInt(9);
        mon.exp = cursor.getInt(10);
        mon.gold = cursor.getInt(11);
        mon.itemId = cursor.getInt(12);
        mon.itemEncounter = cursor.getInt(13);
        mon.itemId2 = cursor.getInt(14);
        mon.itemEncounter2 = cursor.getInt(15);
        mon.skill1 = cursor.getInt(16);
        mon.skill2 = cursor.getInt(17);
        mon.skill3 = cursor.getInt(18);
        mon.skill4 = cursor.getInt(19);
        mon.skill5 = cursor.getInt(20);
        mon.maxHp = mon.hp;
        mon.maxBp = (int) mon.bp;

        cursor.close();

        return mon;
    }
}
