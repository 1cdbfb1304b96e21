/*
 * Reads ITEM rows into Item objects and changes one column of an existing row. findById and
 * findAll select the same 16 columns in the same order and fill each Item the same way, one for a
 * single id and one for every row matching a caller-written condition. update writes back only
 * MISE_FLG, keyed by the item's id.
 */
package app.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import model.Item;

/**
 * アイテムテーブル用DAO.
 */
public class ItemDao {

    private SQLiteDatabase database;

    public ItemDao(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * An id of 0 returns null before any query. Any other id must exist in ITEM, because the first
     * row is read as soon as the cursor is advanced.
     */
    public Item findById(final int id) {

        if (id == 0) {
            return null;
        }

        // Each getX index below, from 0 to 15, must match the position of its column in this
        // SELECT list. The list is duplicated in findAll.
        String sql = "SELECT ID, MISE_FLG, STAGE, GOLD, JUEL, KIND, NUM, NAME, INFO, PATTERN, KOUGEKI, TAIKYU, BP, GEJI_SPEED, SPEED, ZOKUSEI" + " FROM ITEM" + " WHERE ID = " + id;
        Cursor cursor = database.rawQuery(sql, null);

        // 次の位置へ
        cursor.moveToNext();

        Item item = new Item();
        item.id = cursor.getInt(0);
        item.miseFlg = cursor.getInt(1);
        item.stage = cursor.getInt(2);
        item.price = cursor.getInt(3);
        item.jewels = cursor.getInt(4);
        item.category = cursor.getInt(5);
        // weaponType has no column of its own; it repeats KIND, the same value as category.
        item.weaponType = item.category;
        item.number = cursor.getInt(6);
        item.name = cursor.getString(7);
        item.description = cursor.getString(8);
        item.effectType = cursor.getInt(9);
        item.power = cursor.getInt(10);
        item.durability = cursor.getInt(11);
        item.cost = cursor.getInt(12);
        item.cooldown = cursor.getInt(13);
        item.speed = cursor.getInt(14);
        item.zokusei = cursor.getInt(15);
        cursor.close();

        return item;
    }

    /**
     * where is placed verbatim after WHERE; when nothing matches, an empty list is returned, not
     * null.
     */
    public List findAll(final String where) {
        List itemList = new ArrayList();

        String sql = "SELECT ID, MISE_FLG, STAGE, GOLD, JUEL, KIND, NUM, NAME, INFO, PATTERN, KOUGEKI, TAIKYU, BP, GEJI_SPEED, SPEED, ZOKUSEI" + " FROM ITEM" + " WHERE " + where;
        Cursor cursor = database.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Item item = new Item();
            item.id = cursor.getInt(0);
            item.miseFlg = cursor.getInt(1);
            item.stage = cursor.getInt(2);
            item.price = cursor.getInt(3);
            item.jewels = cursor.getInt(4);
            item.category = cursor.getInt(5);
            item.weaponType = item.category;
            item.number = cursor.getInt(6);
            item.name = cursor.getString(7);
            item.description = cursor.getString(8);
            item.effectType = cursor.getInt(9);
            item.power = cursor.getInt(10);
            item.durability = cursor.getInt(11);
            item.cost = cursor.getInt(12);
            item.cooldown = cursor.getInt(13);
            item.speed = cursor.getInt(14);
            item.zokusei = cursor.getInt(15);
            itemList.add(item);
        }
        cursor.close();

        return itemList;
    }

    /**
     * Only MISE_FLG changes; every other field of item is ignored except id, which selects the
     * row. Returns the number of rows changed, 0 when no row has that id.
     */
    public int update(final Item item) {

        // カラムに値を設定
        ContentValues values = new ContentValues();
        values.put("MISE_FLG", item.miseFlg);

        // WHERE句
        String whereClause = "ID=" + item.id;

        return database.update("ITEM", values, whereClause, null);
    }
}
