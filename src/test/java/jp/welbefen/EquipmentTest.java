/*
 * Tests the equipment page of menu tab 3 by taps at screen positions on the slots, list rows and
 * the confirm and cancel areas. start() seeds INFO flags so the first mission and the page
 * tutorials count as done, inserts MOTIMONO row 6 that no slot holds, and only then opens tab 3,
 * so the page opens with that entry already owned. Results are read in three places: SOUBI columns
 * in the database, activity.equipmentSlots which the battle reads, and the detail TextViews.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.welbefen.rpg_en.R;

/** The equipment page of the menu's tab 3 (weapon slots, body, accessories). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class EquipmentTest {

    /** Past the first mission and the page tutorials, owning one more entry (item, level) that no slot holds. */
    private static MainActivity start(int itemId, int level) {
        // The flags go into startToMenu so INFO holds them before the menu loads.
        ContentValues info = new ContentValues();
        info.put("EVENT1_FLG", 2);
        info.put("HELP4_FLG", 1);
        info.put("HELP5_FLG", 1);
        MainActivity activity = Play.startToMenu(info);
        ContentValues entry = new ContentValues();
        // ID 6 is the entry id the assertions expect to find in the SOUBI slots.
        entry.put("ID", 6);
        entry.put("ITEM_ID", itemId);
        entry.put("LEVEL", level);
        entry.put("EXP", 0);
        activity.database.insert("MOTIMONO", null, entry);
        Play.tap(activity, 354, 445);
        return activity;
    }

    private static int soubi(MainActivity activity, String column) {
        return Play.number(activity, "SELECT " + column + " FROM SOUBI");
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void equippingAWeaponSavesItsEntryWhereTheBattleReadsIt() {
        MainActivity activity = start(2, 4);
        // 141,105 is the first weapon slot; its list shows the equipped knife and the new dagger.
        Play.tap(activity, 141, 105);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("row 0: | knife Lv1 | E |"));
        assertTrue(screen.contains("row 1: | dagger Lv4 |  |"));

        Play.row(activity, 1);
        assertEquals("dagger Lv4", text(activity, R.id.textview11));
        // Each stat is shown with its difference against the weapon in the slot.
        assertEquals("Offense: 7 (+2)\nDurability: 3 (+1)\nBP Consumption: 7 (-1)\nPreparation Speed: 47",
                text(activity, R.id.textview12));
        // 250,350 confirms the choice; 400,350 is cancel.
        Play.tap(activity, 250, 350);

        assertEquals(6, soubi(activity, "BUKI1_MOTIMONO_ID"));
        // BattleScene takes its weapon slots from activity.equipmentSlots (its field equipment).
        assertEquals(6, activity.equipmentSlots.weapon1Id);
        assertTrue(Play.screen(activity).contains("Text \"dagger Lv4\" x=168 y=101"));
        assertFalse(Play.screen(activity).contains("row 0:"));
    }

    @Test
    public void cancelLeavesTheSlotsAsTheyWere() {
        MainActivity activity = start(2, 4);
        Play.tap(activity, 141, 105);
        Play.row(activity, 1);
        Play.tap(activity, 400, 350);

        // Entry 1, the starting knife, stays in both the database and equipmentSlots after a
        // cancel.
        assertEquals(1, soubi(activity, "BUKI1_MOTIMONO_ID"));
        assertEquals(1, activity.equipmentSlots.weapon1Id);
        assertFalse(Play.screen(activity).contains("btnCancel"));
        assertTrue(Play.screen(activity).contains("Text \"knife Lv1\" x=168 y=101"));
    }

    @Test
    public void anotherTabClosesTheAccessoryListAndSlidesThePanelsBack() {
        MainActivity activity = start(51, 1);
        // Opening an accessory slot slides the weapon panel away from 0,0.
        Play.tap(activity, 555, 205);
        assertFalse(Play.screen(activity).contains("Sprite bukiWaku x=0 y=0"));
        // Tab 1 and back to tab 3 must close the list and put the panels back.
        Play.tap(activity, 74, 445);
        Play.tap(activity, 354, 445);
        assertTrue(Play.screen(activity).contains("Sprite bukiWaku x=0 y=0"));

        // The slot at 141,205 then opens its own list, so no accessory list was left behind.
        Play.tap(activity, 141, 205);
        assertTrue(Play.screen(activity).contains("row 0: | Iron sword Lv1 | E |"));
    }

    @Test
    public void anAccessoryRaisesTheStatsTheCharacterPageShows() {
        MainActivity activity = start(51, 1);
        Play.tap(activity, 555, 205);
        assertTrue(Play.screen(activity).contains("row 0: | bronze bangle |"));
        Play.row(activity, 0);
        // Picking the bangle shows its effect before it is confirmed at 290,350.
        assertEquals("HP 10% UP\n", text(activity, R.id.textview2));
        Play.tap(activity, 290, 350);
        assertEquals(6, soubi(activity, "AKUSE1_MOTIMONO_ID"));

        // Tab 2: HP 22 gets 10% (+2); the leather armour on the body adds its 3 to Defense.
        Play.tap(activity, 214, 445);
        assertTrue(Play.screen(activity).contains("Text \"|+2|||+3||\""));
    }

    /** The tutorial's end leaves the slots answering on later visits too. */
    @Test
    public void theSlotsOpenTheirListOnASecondVisitAfterTheTutorial() {
        // No flags are seeded, so the page tutorial plays here and three taps end it.
        MainActivity activity = Play.startToMenu().get();
        Play.tapButton(activity, "btnMenu3");
        Play.advance(1);
        for (int i = 0; i < 3; i++) {
            Play.tap(activity, 400, 100);
        }
        // After leaving for tab 4 and returning, the first weapon slot must still open its list.
        Play.tapButton(activity, "btnMenu4");
        Play.tapButton(activity, "btnMenu3");
        Play.tap(activity, 141, 105);
        assertTrue(Play.screen(activity).contains("row 0: | knife Lv1 | E |"));
    }
}
