/*
 * Checks that the game database helper seeds every table on first open, and that a second open
 * keeps changed data without seeding again. helper() subclasses CipherMigrationHook to record each
 * preKey and postKey call in calls before delegating, so the test can assert how many hook runs
 * each open makes and in which order.
 */
package rpg.data;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import app.resource.CipherMigrationHook;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RpgDatabaseHelperTest {

    /**
     * JUnit makes a fresh test instance per method, so this starts empty; both helpers in a test
     * append to it.
     */
    private final List<String> calls = new ArrayList<>();

    private RpgDatabaseHelper helper() {
        return new RpgDatabaseHelper(RuntimeEnvironment.getApplication(), new CipherMigrationHook("pass'word", null) {
            @Override
            public void preKey(SQLiteDatabase database) {
                calls.add("preKey");
                super.preKey(database);
            }

            @Override
            public void postKey(SQLiteDatabase database) {
                calls.add("postKey");
                super.postKey(database);
            }
        });
    }

    static int count(SQLiteDatabase database, String table) {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToNext();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    @Test
    public void createsEveryTableWithItsStartingRowsAndReopens() {
        RpgDatabaseHelper helper = helper();
        SQLiteDatabase database = helper.getWritableDatabase("pass'word");
        String[] tables = {"INFO", "PLAYER", "ITEM_EXP", "EXP", "ITEM", "ITEM_KOUKA", "KOUKA", "MOTIMONO",
                "MOTIMONO_KOUKA", "SOUBI", "STAGE", "SKILL", "MON"};
        // rows[i] is the starting row count for tables[i], so both arrays must keep the same order
        // and length.
        int[] rows = {1, 6, 9, 1000, 170, 0, 0, 5, 0, 1, 98, 0, 159};
        for (int i = 0; i < tables.length; i++) {
            assertEquals(tables[i], rows[i], count(database, tables[i]));
        }
        assertEquals(List.of("preKey", "postKey"), calls);
        // A change made after seeding, so the reopen can tell kept data from freshly seeded rows.
        database.execSQL("UPDATE INFO SET GOLD = 77");
        helper.close();

        RpgDatabaseHelper again = helper();
        SQLiteDatabase reopened = again.getWritableDatabase("pass'word");
        assertEquals(List.of("preKey", "postKey", "preKey", "postKey"), calls);
        // The counts are unchanged, so reopening seeds nothing again.
        assertEquals(1, count(reopened, "INFO"));
        assertEquals(170, count(reopened, "ITEM"));
        Cursor cursor = reopened.rawQuery("SELECT GOLD FROM INFO", null);
        cursor.moveToNext();
        assertEquals(77, cursor.getInt(0));
        cursor.close();
        again.close();
    }
}
