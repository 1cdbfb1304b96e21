/*
 * Checks the menu's character page: stepping to the next character saves PLAYER_ID and shows its
 * stats, a rename dialog saves PLAYER.NAME and refuses an empty name, and the companion list saves
 * SOUBI.OTOMO_MOTIMONO_ID only on OK. start() marks both page tutorials as seen on playerData
 * before any tap, so the page opens straight to its controls.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jp.welbefen.rpg_en.R;

/** The character page (menu tab 2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class CharacterPageTest {
    /** On the menu, with the character page's and the companion list's tutorials seen. */
    private static MainActivity start() {
        MainActivity activity = Play.startToMenu().get();
        activity.playerData.characterTutorialDone = 1;
        activity.playerData.otomoTutorialDone = 1;
        return activity;
    }

    /**
     * Returns the first column as text, so numbers are compared as strings such as "5".
     */
    private static String value(MainActivity activity, String sql) {
        return Play.query(activity, sql);
    }

    @Test
    public void theNextCharacterIsShownWithItsStatsAndSaved() {
        MainActivity activity = start();
        Play.tapButton(activity, "btnMenu2");
        Play.tapButton(activity, "btnRight2"); // 23: Aristocrat (4) -> Amazones (5)
        String screen = Play.screen(activity);
        assertTrue(screen.contains("|Amazones\""));
        // PLAYER row 5 (HP 8, BP 7, TIKARA 10, SHUBI 4, HAYASA 5, UN 6) at level 1
        assertTrue(screen.contains("Text \"       |30|14|10|4|5|6\""));
        assertEquals("5", value(activity, "SELECT PLAYER_ID FROM INFO"));
    }

    @Test
    public void aNameIsSavedAndShownAndAnEmptyOneIsRefused() {
        MainActivity activity = start();
        Play.tapButton(activity, "btnMenu2");
        Play.tapButton(activity, "btnName"); // 40
        // An empty name keeps the dialog open with the error on its field, and character 4's row
        // keeps its name.
        Play.type("");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText edit = Play.find(dialog.getWindow().getDecorView(), EditText.class);
        assertEquals(activity.getString(R.string.dialog_error), edit.getError().toString());
        assertEquals("Aristocrat", value(activity, "SELECT NAME FROM PLAYER WHERE ID = 4"));

        // A non-empty name closes the dialog, is saved on the current character (ID 4) and shows
        // on the page.
        Play.type("Hero");
        assertFalse(dialog.isShowing());
        assertEquals("Hero", value(activity, "SELECT NAME FROM PLAYER WHERE ID = 4"));
        assertTrue(Play.screen(activity).contains("|Hero\""));
    }

    @Test
    public void aChosenCompanionIsSavedAndShownAndCancelChangesNothing() {
        MainActivity activity = start();
        activity.database.execSQL("INSERT INTO MOTIMONO VALUES (6, 124, 1, 0)"); // a Fairy (ITEM 124)
        Play.tapButton(activity, "btnMenu2");
        Play.tapButton(activity, "btnOtomo"); // 42
        String screen = Play.screen(activity);
        assertTrue(screen.contains("row 0: | hairball | E |"));
        assertTrue(screen.contains("row 1: | Fairy"));
        // The count covers the two owned companions out of 19.
        assertTrue(screen.contains("acquisition number 2 / 19"));
        // Row 1 is picked and then cancelled, so the equipped entry stays 5, the hairball the
        // player starts with.
        Play.row(activity, 1);
        Play.tapButton(activity, "btnCancel"); // 52
        assertEquals("5", value(activity, "SELECT OTOMO_MOTIMONO_ID FROM SOUBI"));

        Play.tapButton(activity, "btnOtomo");
        Play.row(activity, 1);
        Play.tapButton(activity, "btnOk"); // 51
        assertEquals("6", value(activity, "SELECT OTOMO_MOTIMONO_ID FROM SOUBI"));
        assertTrue(Play.screen(activity).contains("|Fairy\""));
    }
}
