package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import java.sql.Timestamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 20: the lord's missions and the login bonus on the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class MissionTest {

    private static String info(MainActivity activity, String column) {
        return Play.query(activity, "SELECT " + column + " FROM INFO");
    }

    /** Starts a returning player (no first-launch story) whose first mission is done, and reaches the menu. */
    private static MainActivity returningPlayer(int missionFlag2, Timestamp login) {
        MainActivity activity = Play.launch().get();
        activity.playerData.launchCount = 1;
        activity.playerData.missionFlag1 = 2;
        activity.playerData.missionFlag2 = missionFlag2;
        activity.playerData.loginTimestamp = login;
        Play.advance(1);
        Play.tap(activity, 400, 240);
        while (!(activity.getEngine().getScene() instanceof StageSelectScreen)) {
            Play.advance(0.5f);
        }
        Play.advance(2);
        return activity;
    }

    @Test
    public void aNewGamesFirstMenuPlaysMissionOneAndSavesItsFlag() {
        MainActivity activity = Play.launch().get();
        Play.advance(1);
        Play.tap(activity, 400, 240);
        Play.advance(62);
        assertTrue(Play.screen(activity).contains("I have a mission for you."));
        assertEquals("2", info(activity, "EVENT1_FLG"));
        for (int i = 0; i < 3; i++) {
            Play.tap(activity, 400, 300);
            Play.advance(1);
        }
        String screen = Play.screen(activity);
        assertFalse(screen.contains("kaiwa"));
        assertTrue(screen.contains("Sprite info1"));
        Play.tap(activity, 74, 445);
        assertTrue(Play.screen(activity).contains("info2"));
    }

    @Test
    public void aMissionRewardAddsTenJewelsOnce() {
        MainActivity activity = returningPlayer(1, new Timestamp(System.currentTimeMillis()));
        assertTrue(Play.screen(activity).contains("You did a great job."));
        assertEquals("2", info(activity, "EVENT2_FLG"));
        for (int i = 0; i < 6; i++) {
            Play.tap(activity, 400, 300);
            Play.advance(3);
        }
        assertEquals("10", info(activity, "JUEL"));
        assertFalse(Play.screen(activity).contains("kaiwa"));
    }

    @Test
    public void theLoginBonusIsGivenOncePerDay() {
        MainActivity activity = returningPlayer(0, Timestamp.valueOf("2000-01-01 12:00:00"));
        assertTrue(Play.screen(activity).contains("Sprite login"));
        Play.advance(6);
        assertEquals("10", info(activity, "JUEL"));
        String today = new Timestamp(System.currentTimeMillis()).toString().substring(0, 10);
        assertTrue(info(activity, "LOGIN_TIMESTAMP").startsWith(today));
        assertFalse(Play.screen(activity).contains("Sprite login"));

        activity.showMenu();
        Play.advance(6);
        assertFalse(Play.screen(activity).contains("Sprite login"));
        assertEquals("10", info(activity, "JUEL"));
    }

    @Test
    public void tabFourWithStoryElevenPlaysMissionSevenOnce() {
        MainActivity activity = returningPlayer(0, new Timestamp(System.currentTimeMillis()));
        activity.playerData.storyProgress = 11;
        Play.tap(activity, 494, 445);
        Play.advance(2);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("The new federal lord"));
        assertEquals(screen.indexOf("hukidashiDai"), screen.lastIndexOf("hukidashiDai"));
        for (int i = 0; i < 5; i++) {
            Play.tap(activity, 400, 300);
            Play.advance(1);
        }
        Play.tap(activity, 74, 445);
        screen = Play.screen(activity);
        assertTrue(screen.contains("Sprite stage6 ") && !screen.contains("Sprite stage1 "));
        assertEquals(61, activity.playerData.maxStage);
    }
}
