/*
 * Each test opens the helper with the same key for the migration hook and for getWritableDatabase,
 * runs one DAO against the rows the schema starts with, and closes the helper afterwards, so the
 * next test opens the database again.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.CursorIndexOutOfBoundsException;

import app.resource.CipherMigrationHook;
import dao.CharacterDao;
import dao.StageDao;
import data.BattleStats;
import data.Equipment;
import data.StageRecord;
import model.Item;
import model.OwnedItem;
import model.PlayerData;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rpg.data.RpgDatabaseHelper;

/** Each DAO against the real schema: read a starting row, write, read it back. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private RpgDatabaseHelper helper;
    private SQLiteDatabase database;

    @Before
    public void open() {
        helper = new RpgDatabaseHelper(RuntimeEnvironment.getApplication(), new CipherMigrationHook("key", "key"));
        database = helper.getWritableDatabase("key");
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void info() {
        InfoDao dao = new InfoDao(database);
        PlayerData player = dao.getInfo();
        assertEquals(11, player.maxStage);
        assertEquals(4, player.characterId);
        assertEquals(50, player.actionPower);
        player.jewels = 5;
        player.missionFlag3 = 2;
        // updateInfo returns the count of rows written, expected to be 1.
        assertEquals(1, dao.updateInfo(player));
        PlayerData again = dao.getInfo();
        assertEquals(5, again.jewels);
        assertEquals(2, again.missionFlag3);
        // Writing other fields leaves the stored timestamp exactly as read.
        assertEquals(player.timestamp, again.timestamp);
    }

    @Test
    public void item() {
        ItemDao dao = new ItemDao(database);
        Item knife = dao.findById(1);
        assertEquals("knife", knife.name);
        assertEquals(100, knife.price);
        assertEquals(1, knife.miseFlg);
        knife.miseFlg = 0;
        knife.price = 1;
        // update stores miseFlg but not price: the 1 written is read back as the original 100.
        dao.update(knife);
        assertEquals(0, dao.findById(1).miseFlg);
        assertEquals(100, dao.findById(1).price);
        // A missing id gives null rather than an exception.
        assertNull(dao.findById(0));
    }

    @Test
    public void motimono() {
        MotimonoDao dao = new MotimonoDao(database);
        assertEquals(31, dao.findById(3).itemId);
        OwnedItem owned = new OwnedItem();
        owned.itemId = 140;
        owned.level = 2;
        // insert returns the new row id; five rows exist at the start, so this one is 6 and getAll
        // then holds 6.
        owned.id = (int) dao.insert(owned);
        assertEquals(6, owned.id);
        owned.level = 3;
        dao.update(owned);
        assertEquals(3, dao.findById(6).level);
        assertEquals(6, dao.getAll().size());
        // deleteById returns the number of rows removed.
        assertEquals(1, dao.deleteById(6));
        assertNull(dao.findById(6));
        assertNull(dao.findById(0));
    }

    @Test
    public void monster() {
        MonsterDao dao = new MonsterDao(database);
        // find and findAll take a raw SQL WHERE clause.
        assertEquals("Feudal lord", dao.find("STAGE = 1 AND NUM = 11").name);
        assertEquals(93, dao.find("STAGE = 1 AND NUM = 11").skill1);
        // No match gives an empty list, not null.
        assertEquals(0, dao.findAll("STAGE = 0").size());
    }

    /**
     * Unlike the other DAOs, ExpDao.find throws CursorIndexOutOfBoundsException when no row
     * matches; the table holds 1000 rows and none for level 0.
     */
    @Test(expected = CursorIndexOutOfBoundsException.class)
    public void expHasNoRowBelowLevelOne() {
        ExpDao dao = new ExpDao(database);
        assertEquals(30, dao.find("LEVEL = 3").exp);
        assertEquals(1000, dao.getAll().size());
        dao.find("LEVEL = 0");
    }

    @Test
    public void soubi() {
        EquipmentDao dao = new EquipmentDao(database);
        Equipment equipped = dao.load();
        assertEquals(3, equipped.weapon3Id);
        assertEquals(4, equipped.bodyId);
        assertEquals(5, equipped.companionId);
        equipped.weapon4Id = 6;
        dao.save(equipped);
        assertEquals(6, dao.load().weapon4Id);
    }

    @Test
    public void stage() {
        StageDao dao = new StageDao(database);
        StageRecord record = dao.find("ID = 901");
        assertEquals(10, record.waveCount);
        record.cleared = 1;
        record.level = 9;
        // update stores the clear flag but not the level: 9 is written and 1 is read back.
        dao.update(record);
        assertEquals(1, dao.find("ID = 901").cleared);
        assertEquals(1, dao.find("ID = 901").level);
        // At the start no stage besides 901 is cleared.
        assertEquals(0, dao.findAll("CLEAR_FLG = 1 AND ID <> 901").size());
        assertNull(dao.find("ID = 0"));
    }

    @Test
    public void player() {
        CharacterDao dao = new CharacterDao(database);
        BattleStats warrior = dao.findById(1);
        assertEquals("Warrior", warrior.name);
        assertEquals(8, warrior.attack);
        assertEquals(2, warrior.effectStat1);
        warrior.name = "Hero";
        warrior.attack += 2;
        // Both the new name and the attack change are stored: 8 + 2 reads back as 10.
        dao.update(warrior);
        assertEquals("Hero", dao.findById(1).name);
        assertEquals(10, dao.findById(1).attack);
        // There is no character row with id 7, so the result is null.
        assertNull(dao.findById(7));
    }
}
