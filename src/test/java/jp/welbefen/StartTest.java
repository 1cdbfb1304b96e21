package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class StartTest {

    @Test
    public void theTitleLeadsToTheMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Cursor stages = activity.database.rawQuery("SELECT COUNT(*) FROM STAGE", null);
        stages.moveToFirst();
        assertEquals(98, stages.getInt(0));
        stages.close();

        Play.advance(1);
        assertTrue(activity.getEngine().getScene() instanceof TitleScene);
        assertTrue(Play.screen(activity).contains("btnStart x=280 y=200"));

        Play.tap(activity, 400, 240);
        Play.advance(4.5f);
        assertTrue(Play.screen(activity).contains("Sprite s1 "));
        // a tap after the slide's first three ticks cuts its wait short (the next would come at 7.75 s)
        Play.tap(activity, 100, 100);
        Play.advance(1);
        assertTrue(Play.screen(activity).contains("Sprite s2 "));
        Play.advance(60);
        assertTrue(activity.getEngine().getScene() instanceof StageSelectScreen);

        // a later launch skips the story
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Play.advance(1);
        Play.tap(again, 400, 240);
        Play.advance(1);
        assertFalse(Play.screen(again).contains("Sprite story "));
        Play.advance(1);
        assertTrue(again.getEngine().getScene() instanceof StageSelectScreen);
    }
}
