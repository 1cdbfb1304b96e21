/*
 * Robolectric tests of the shops on the menu's tab 4. Each test starts past the first mission with
 * a chosen amount of gold and jewels, opens one shop by its button, picks list rows and taps the
 * action buttons through Play. It then checks the MOTIMONO, INFO and ITEM tables, the money text
 * view and the screen dump. Along the way the tests pin down the pricing: a sell price from the
 * item's price and level, a forge price of price × level / 4, and a jewel item that changes INFO
 * instead of adding a row.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.welbefen.rpg_en.R;

/** The town shops of the menu's tab 4 (buy, sell, forge, jewel exchange, leave). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class ShopTest {

    /** Past the first mission (the first-run hints lock the tabs until the first battle), with gold and jewels. */
    private static MainActivity start(int gold, int jewels) {
        // The values go into the INFO columns of the same names, and Play.startToMenu reloads the
        // player data from them before the title is tapped.
        ContentValues info = new ContentValues();
        info.put("EVENT1_FLG", 2);
        info.put("GOLD", gold);
        info.put("JUEL", jewels);
        return Play.startToMenu(info);
    }

    /** Tab 4, then the shop button at x, y; waits for the clerk's greeting. */
    private static void enter(MainActivity activity, float x, float y) {
        // The point (490, 445) is tab 4; the one-second wait after the shop tap lets the clerk's
        // greeting appear.
        Play.tap(activity, 490, 445);
        Play.tap(activity, x, y);
        Play.advance(1);
    }

    private static int number(MainActivity activity, String sql, String... args) {
        return Play.number(activity, sql, args);
    }

    /**
     * Reads a text view straight from the layout rather than the screen dump, so the exact padding
     * (eight spaces before the amount) can be compared.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void buyingAWeaponTakesItsPriceAndLeavingBringsTheShopsBack() {
        MainActivity activity = start(1000, 0);
        enter(activity, 150, 160);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("Greetings!|Can I help you?"));
        // The knife is row 0 at 100 G; the empty fields between the bars are row text views with
        // no text.
        assertTrue(screen.contains("row 0: | knife |  |  | 100 G"));
        assertEquals("        1000 G", text(activity, R.id.textview6));

        Play.row(activity, 0);
        assertEquals("knife", text(activity, R.id.textview4));
        assertTrue(text(activity, R.id.textview5).startsWith("100 G\nOffense: 4\n"));
        // The point (290, 340) is the action button under the selected item; for this shop it
        // buys, lowering GOLD and adding a MOTIMONO row at once.
        Play.tap(activity, 290, 340);

        assertEquals(900, number(activity, "SELECT GOLD FROM INFO"));
        // Two level-1 knives: the one already owned, which the forge test lists as ID 1, plus the
        // one just bought.
        assertEquals(2, number(activity, "SELECT COUNT(*) FROM MOTIMONO WHERE ITEM_ID = 1 AND LEVEL = 1"));
        assertEquals("        900 G", text(activity, R.id.textview6));

        // The point (426, 340) leaves the shop: the clerk says goodbye and a second later the shop
        // buttons are back.
        Play.tap(activity, 426, 340);
        assertTrue(Play.screen(activity).contains("Come again!"));
        Play.advance(1);
        assertTrue(Play.screen(activity).contains("Button btnShoten1 x=85 y=140"));
        assertTrue(Play.screen(activity).contains("Button btnShoten6 x=594 y=130"));
    }

    @Test
    public void anotherTabClosesTheOpenShop() {
        MainActivity activity = start(1000, 0);
        enter(activity, 150, 160);
        Play.row(activity, 0);
        // The point (74, 445) is another tab; the hukidashi sprite and the list rows must both be
        // gone.
        Play.tap(activity, 74, 445);
        assertTrue(!Play.screen(activity).contains("hukidashi"));
        assertTrue(!Play.screen(activity).contains("row 0:"));

        Play.tap(activity, 490, 445);
        assertTrue(Play.screen(activity).contains("Button btnShoten1 x=85 y=140"));
        // The shop at (664, 155) still opens normally afterwards and lists owned items with their
        // levels.
        enter(activity, 664, 155);
        assertTrue(Play.screen(activity).contains("row 0: | knife Lv1 |"));
    }

    @Test
    public void tooLittleGoldBuysNothing() {
        MainActivity activity = start(50, 0);
        enter(activity, 150, 160);
        Play.row(activity, 0);
        Play.tap(activity, 290, 340);

        // With 50 G against the 100 G price nothing changes: the gold, the five starting MOTIMONO
        // rows and the label all stay as they were.
        assertTrue(Play.screen(activity).contains("You don't have|enough gold."));
        assertEquals(50, number(activity, "SELECT GOLD FROM INFO"));
        assertEquals(5, number(activity, "SELECT COUNT(*) FROM MOTIMONO"));
        assertEquals("        50 G", text(activity, R.id.textview6));
    }

    @Test
    public void sellingGivesTheSellPriceAndRemovesTheRow() {
        MainActivity activity = start(0, 0);
        ContentValues knife = new ContentValues();
        knife.put("ITEM_ID", 1);
        knife.put("LEVEL", 3);
        knife.put("EXP", 0);
        // insert returns the new row's id, used below to check that selling deletes exactly this
        // row.
        long id = activity.database.insert("MOTIMONO", null, knife);
        enter(activity, 128, 302);
        // Only the entry no slot holds is offered: knife (100 G) at level 3 sells for 50 + 50 * 2/5.
        assertTrue(Play.screen(activity).contains("row 0: | knife Lv3 |  |  | 70 G\n"));
        assertTrue(!Play.screen(activity).contains("row 1:"));

        Play.row(activity, 0);
        // Selling adds the 70 G to the starting 0 and deletes the row, which leaves the list
        // empty.
        Play.tap(activity, 290, 340);
        assertEquals(70, number(activity, "SELECT GOLD FROM INFO"));
        assertEquals(0, number(activity, "SELECT COUNT(*) FROM MOTIMONO WHERE ID = ?", String.valueOf(id)));
        assertEquals("        70 G", text(activity, R.id.textview6));
        assertTrue(!Play.screen(activity).contains("row 0:"));
    }

    @Test
    public void forgingRaisesTheLevelForPriceTimesLevelOverFourUpToNine() {
        MainActivity activity = start(1000, 0);
        ContentValues sword = new ContentValues();
        sword.put("LEVEL", 9);
        // Row ID 2 is raised to level 9 so that a maxed item appears as the forge list's second
        // row.
        activity.database.update("MOTIMONO", sword, "ID = 2", null);
        enter(activity, 664, 155);
        assertTrue(Play.screen(activity).contains("row 0: | knife Lv1 |"));

        Play.row(activity, 0);
        // The price follows price × level / 4: the 100 G knife at level 1 costs 100 × 1 / 4 = 25
        // G, taking gold from 1000 to 975.
        assertEquals("25G\nLv 1 → Lv 2", text(activity, R.id.textview5));
        Play.tap(activity, 290, 340);
        assertEquals(2, number(activity, "SELECT LEVEL FROM MOTIMONO WHERE ID = 1"));
        assertEquals(975, number(activity, "SELECT GOLD FROM INFO"));
        assertEquals("        975 G", text(activity, R.id.textview6));
        assertTrue(Play.screen(activity).contains("row 0: | knife Lv2 |"));

        // Level 9 is the last: no price, and the forge button stays hidden.
        Play.row(activity, 1);
        assertTrue(text(activity, R.id.textview5).contains("Lv 9"));
        assertTrue(!Play.screen(activity).contains("btnKitaeru"));
    }

    @Test
    public void jewelExchangeRaisesActionPowerInsteadOfAddingAnItem() {
        MainActivity activity = start(0, 20);
        // The point (668, 263) opens the jewel exchange, where prices are in jewels and textview6
        // shows the jewel count after a × sign instead of gold.
        enter(activity, 668, 263);
        assertTrue(Play.screen(activity).contains("row 0: | energy drop  |  |  | 15 Jewels"));
        assertEquals("        \u00D7 20", text(activity, R.id.textview6));

        Play.row(activity, 0);
        Play.tap(activity, 290, 340);
        // 15 jewels are taken, 20 − 15 = 5, KODO_P_MAX becomes 60 and the MOTIMONO count stays at
        // five.
        assertEquals(5, number(activity, "SELECT JUEL FROM INFO"));
        assertEquals(60, number(activity, "SELECT KODO_P_MAX FROM INFO"));
        assertEquals(5, number(activity, "SELECT COUNT(*) FROM MOTIMONO"));
        // MISE_FLG of ITEM 78 is set to 0, and the item is no longer listed, as the last check
        // shows.
        assertEquals(0, number(activity, "SELECT MISE_FLG FROM ITEM WHERE ID = 78"));
        assertEquals("        \u00D7 5", text(activity, R.id.textview6));
        assertTrue(!Play.screen(activity).contains("energy drop"));
    }
}
