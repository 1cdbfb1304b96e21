/*
 * Tests the options page on tab 6: music and sound toggles saved to INFO and obeyed, the music
 * volume step, and two bonuses that each open an external page and then credit jewels once. Some
 * state is private, so reflection reads it: state() climbs to the class just below Object and
 * reads the named field there, and the menu's buttonSound field is read the same way.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The options page (tab 6): music and sound, volumes, the share bonus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class OptionsTest {

    private static int info(MainActivity activity, String column) {
        return Play.number(activity, "SELECT " + column + " FROM INFO");
    }

    /** The sound stand-ins keep their state private; tests read it here. */
    private static Object state(Object player, String name) throws Exception {
        Class<?> type = player.getClass();
        // The loop stops at the class whose superclass is Object; a field declared only in a
        // subclass is not found.
        while (!type.getSuperclass().equals(Object.class)) {
            type = type.getSuperclass();
        }
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(player);
    }

    private static MainActivity options() {
        MainActivity activity = Play.startToMenu().get();
        Play.tap(activity, 774, 445);
        Play.advance(1);
        return activity;
    }

    @Test
    public void musicAndSoundOffAreSavedAndHonoured() throws Exception {
        MainActivity activity = options();
        assertTrue(activity.bgmPlayer.isPlaying());

        Play.tapButton(activity, "btnMusic");
        assertFalse(activity.bgmPlayer.isPlaying());
        assertEquals(0, info(activity, "MUSIC_FLG"));
        assertTrue(Play.screen(activity).contains("Button btnMusic2"));

        Play.tapButton(activity, "btnSound");
        assertEquals(0, info(activity, "SOUND_FLG"));
        StageSelectScreen menu = (StageSelectScreen) activity.getEngine().getScene();
        // The menu's button sound is private, so it is read reflectively to count its plays.
        Field buttonSound = StageSelectScreen.class.getDeclaredField("buttonSound");
        buttonSound.setAccessible(true);
        Object sound = buttonSound.get(menu);
        // An unchanged play count across the next tap shows that sound off is obeyed.
        int plays = (Integer) state(sound, "plays");
        Play.tapButton(activity, "btnMusic2");
        assertEquals(plays, state(sound, "plays"));
        assertTrue(activity.bgmPlayer.isPlaying());
        assertEquals(1, info(activity, "MUSIC_FLG"));
    }

    @Test
    public void aVolumeStepChangesTheMusicVolume() throws Exception {
        MainActivity activity = options();
        // A tap at 260,120 lowers the music one step to 0.9, and the label shows 9.
        Play.tap(activity, 260, 120);
        assertEquals(0.9f, (Float) state(activity.bgmPlayer, "volume"), 0.001f);
        assertTrue(Play.screen(activity).contains("\"     |9\" x=275 y=64"));
        // Two steps up from 0.9 end at 1: the first reaches 1 and the second leaves it there.
        Play.tapButton(activity, "btnPlus");
        Play.tapButton(activity, "btnPlus");
        assertEquals(1f, (Float) state(activity.bgmPlayer, "volume"), 0.001f);
    }

    @Test
    public void theShareBonusIsGrantedOnce() {
        MainActivity activity = options();
        // The share button opens a web page through an ACTION_VIEW intent.
        Play.tapButton(activity, "btnTweet");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertTrue(sent.getDataString().startsWith("https://twitter.com/intent/tweet"));
        // After two seconds the bonus is credited and TWITTER_FLG is 2.
        Play.advance(2);
        assertTrue(Play.screen(activity).contains("You got 10 jewels!!"));
        assertEquals(10, info(activity, "JUEL"));
        assertEquals(2, info(activity, "TWITTER_FLG"));

        Play.tapButton(activity, "btnClose");
        // With the flag at 2 a second share gives no jewels.
        Play.tapButton(activity, "btnTweet");
        Play.advance(3);
        assertEquals(10, info(activity, "JUEL"));
        assertEquals(2, info(activity, "TWITTER_FLG"));
    }

    @Test
    public void theCompanionBonusNeedsTheAppInstalled() {
        MainActivity activity = options();
        // Without the app installed only the store page opens and nothing is credited.
        Play.tapButton(activity, "btnUsagi");
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details"));
        Play.advance(2);
        assertEquals(0, info(activity, "JUEL"));
        assertEquals(0, info(activity, "USAGI_FLG"));

        PackageInfo app = new PackageInfo();
        app.packageName = "jp.example.Rpg2_en";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // Installing the package on the shadow package manager makes the next tap credit 25 jewels
        // and set USAGI_FLG to 3.
        shadowOf(activity.getPackageManager()).installPackage(app);
        Play.tapButton(activity, "btnUsagi");
        Play.advance(2);
        assertEquals(25, info(activity, "JUEL"));
        assertEquals(3, info(activity, "USAGI_FLG"));
        assertTrue(Play.screen(activity).contains("You got 25 jewels!!"));
    }
}
