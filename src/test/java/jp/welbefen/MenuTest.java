/*
 * Checks menu tabs with the equipment page, that its tutorial plays only on the first visit and
 * sets INFO.HELP5_FLG to 1, and where the back key finishes the activity: on the title and the
 * menu, but not during the story.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The menu's tabs, their first-visit tutorials, and the back key. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class MenuTest {

    @Test
    public void aTabShowsItsPageAndItsTutorialPlaysOnce() {
        MainActivity activity = Play.startToMenu().get();
        assertTrue(activity.getEngine().getScene() instanceof StageSelectScreen);

        Play.tapButton(activity, "btnMenu3"); // equipment
        Play.advance(1);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("Sprite bukiWaku "));
        assertTrue(screen.contains("Text \"Equipment screen\""));
        // Three taps page through the equipment tutorial.
        for (int i = 0; i < 3; i++) {
            Play.tap(activity, 400, 100);
        }
        assertFalse(Play.screen(activity).contains("hukidashiDai2"));
        Cursor info = activity.database.rawQuery("SELECT HELP5_FLG FROM INFO", null);
        info.moveToFirst();
        assertEquals(1, info.getInt(0));
        info.close();

        // Another tab closes page 3, so its sprites must be gone before the revisit.
        Play.tapButton(activity, "btnMenu1"); // closes page 3
        assertFalse(Play.screen(activity).contains("bukiWaku"));
        Play.tapButton(activity, "btnMenu3");
        Play.advance(1);
        screen = Play.screen(activity);
        assertTrue(screen.contains("Sprite bukiWaku "));
        assertFalse(screen.contains("Equipment screen"));
    }

    @Test
    public void backFinishesTheTitleAndTheMenuButIsIgnoredDuringTheStory() {
        MainActivity title = Play.launch().get();
        Play.advance(1);
        Play.key(title, KeyEvent.KEYCODE_BACK);
        assertTrue(title.isFinishing());

        // One tap on the title and four seconds put this launch inside the story.
        MainActivity story = Play.launch().get();
        Play.advance(1);
        Play.tap(story, 400, 240);
        Play.advance(4);
        Play.key(story, KeyEvent.KEYCODE_BACK);
        assertFalse(story.isFinishing());

        MainActivity menu = Play.startToMenu().get();
        Play.key(menu, KeyEvent.KEYCODE_BACK);
        assertTrue(menu.isFinishing());
    }
}
