/*
 * Covers the lord's missions, the daily login bonus and the arena's lord by writing player state,
 * reaching the menu and tapping through the dialogue. returningPlayer writes playerData fields
 * after launch but before the title tap, so the menu that follows reads them. arenaRun reuses
 * BattleClearTest.defeatEnemy with the player's HP pinned high, so a run ends by winning rather
 * than by defeat. Tests chain flag writes with activity.showMenu() to rerun the menu's checks
 * without relaunching.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.content.ContentValues;

import java.sql.Timestamp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The lord's missions and the login bonus on the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class MissionTest {

    private static String info(MainActivity activity, String column) {
        return Play.query(activity, "SELECT " + column + " FROM INFO");
    }

    /** Starts a returning player (no first-launch story) whose first mission is done, and reaches the menu. */
    private static MainActivity returningPlayer(int missionFlag2, Timestamp login) {
        MainActivity activity = Play.launch().get();
        // A launch count of 1 skips the first-launch story.
        activity.playerData.launchCount = 1;
        activity.playerData.missionFlag1 = 2;
        activity.playerData.missionFlag2 = missionFlag2;
        activity.playerData.loginTimestamp = login;
        Play.advance(1);
        Play.tap(activity, 400, 240);
        // Advances in half-second steps until the menu scene is up, then two seconds more for its
        // events to start.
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
        // Sixty-two seconds take a new game from the title through the story to its first menu.
        Play.advance(62);
        assertTrue(Play.screen(activity).contains("I have a mission for you."));
        assertEquals("2", info(activity, "EVENT1_FLG"));
        // Three taps end the dialogue, so the speech sprite is gone.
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
        // Today's login stamp gives no login bonus, so the menu plays mission 2's reward instead.
        MainActivity activity = returningPlayer(1, new Timestamp(System.currentTimeMillis()));
        assertTrue(Play.screen(activity).contains("You did a great job."));
        assertEquals("2", info(activity, "EVENT2_FLG"));
        for (int i = 0; i < 6; i++) {
            Play.tap(activity, 400, 300);
            Play.advance(3);
        }
        // The reward's 10 jewels are the only jewels given.
        assertEquals("10", info(activity, "JUEL"));
        assertFalse(Play.screen(activity).contains("kaiwa"));
    }

    @Test
    public void theLoginBonusIsGivenOncePerDay() {
        // A stamp from a past day makes the menu give the login bonus.
        MainActivity activity = returningPlayer(0, Timestamp.valueOf("2000-01-01 12:00:00"));
        assertTrue(Play.screen(activity).contains("Sprite login"));
        Play.advance(6);
        assertEquals("10", info(activity, "JUEL"));
        // The first ten characters of Timestamp.toString() are the date, so the saved stamp must
        // carry today's date.
        String today = new Timestamp(System.currentTimeMillis()).toString().substring(0, 10);
        assertTrue(info(activity, "LOGIN_TIMESTAMP").startsWith(today));
        assertFalse(Play.screen(activity).contains("Sprite login"));

        // A second menu the same day shows no bonus and leaves the jewels at 10.
        activity.showMenu();
        Play.advance(6);
        assertFalse(Play.screen(activity).contains("Sprite login"));
        assertEquals("10", info(activity, "JUEL"));
    }

    /** Opens tab 5, starts the arena and defeats each opponent (the player kept alive) until the run ends. */
    private static BattleScene arenaRun(MainActivity activity) {
        // 634,445 opens tab 5 and 80,315 starts the arena run.
        Play.tap(activity, 634, 445);
        Play.advance(2);
        Play.tap(activity, 80, 315);
        Play.advance(5);
        BattleScene run = (BattleScene) activity.getEngine().getScene();
        // Forty rounds bound the run; it ends as soon as the scene changes.
        for (int i = 0; i < 40 && activity.getEngine().getScene() == run; i++) {
            // Reset before each kill so no enemy throw ends the run.
            run.battleStats.hp = run.battleStats.maxHp = 10000000;
            BattleClearTest.defeatEnemy(activity, run);
            Play.advance(3);
        }
        assertFalse(run.defeated);
        return run;
    }

    /** The lord waits in the arena after mission 6; beating him plays mission 7, and 6-7 mission 8. */
    @Test
    public void theArenaLordComesAfterMissionSixAndBeatingHimPlaysMissionSeven() {
        // STAGE 55 and missions 1 to 5 done set up the arena before mission 6.
        ContentValues rows = new ContentValues();
        rows.put("STAGE", 55);
        for (int i = 1; i <= 5; i++) {
            rows.put("EVENT" + i + "_FLG", 2);
        }
        rows.put("HELP7_FLG", 1);
        MainActivity activity = Play.startToMenu(rows);
        BattleScene run = arenaRun(activity);
        // The run's last opponent is of kind 3 after ten wins.
        assertEquals(3, run.enemyStats.kind);
        assertEquals(10, activity.playerData.wins);

        // 5-5's first clear sets mission 6 (its art is not here), which the next menu plays
        activity.playerData.missionFlag6 = 1;
        activity.showMenu();
        // Seven taps pass mission 6's dialogue.
        for (int i = 0; i < 7; i++) {
            Play.tap(activity, 400, 300);
            Play.advance(3);
        }
        run = arenaRun(activity);
        assertEquals("Feudal lord", run.enemyStats.name);
        assertEquals("11", info(activity, "TOGIJO_CLEAR_SU"));

        Play.advance(4);
        // 494,445 opens the tab where mission 7 plays.
        Play.tap(activity, 494, 445);
        Play.advance(2);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("The new federal lord"));
        // indexOf equal to lastIndexOf means exactly one speech sprite is drawn.
        assertEquals(screen.indexOf("hukidashiDai"), screen.lastIndexOf("hukidashiDai"));
        for (int i = 0; i < 5; i++) {
            Play.tap(activity, 400, 300);
            Play.advance(1);
        }
        // Back on tab 1 the stage page must show stage 6, with maxStage at 61.
        Play.tap(activity, 74, 445);
        screen = Play.screen(activity);
        assertTrue(screen.contains("Sprite stage6 ") && !screen.contains("Sprite stage1 "));
        assertEquals(61, activity.playerData.maxStage);

        run = arenaRun(activity);
        assertEquals("ex Feudal lord", run.enemyNameText.getText().toString());
        // The win count stays at 11 after this run.
        assertEquals(11, activity.playerData.wins);

        // 6-7's first clear sets mission 8 (its art is not here), which the next menu plays
        activity.playerData.missionFlag8 = 1;
        activity.showMenu();
        Play.advance(2);
        assertTrue(Play.screen(activity).contains("The intrigue of ex"));
        assertEquals("2", info(activity, "EVENT8_FLG"));
    }
}
