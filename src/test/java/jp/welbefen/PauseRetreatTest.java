/*
 * Robolectric tests that play a battle through Play's launch, tap, key and advance helpers and
 * check the rendered scene text and the INFO table. The first test adds its own TimerHandler to
 * the battle scene to show that pausing freezes update handlers and sprites. It then checks the
 * overlay and its two buttons, and shows that BACK and the activity's own pause open it too. The
 * other two tests reuse BattleClearTest to replay a stage and beat one enemy. They then compare
 * the saved GOLD before and after retreating, once with HP left and once after a loss.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import timer.TimerHandler;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class PauseRetreatTest {

    /**
     * Reads one integer column of the first INFO row, closing the cursor before returning so that
     * repeated reads in one test leave none open.
     */
    private static int info(MainActivity activity, String column) {
        Cursor cursor = activity.database.rawQuery("SELECT " + column + " FROM INFO", null);
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        return value;
    }

    /**
     * Returns the screen-dump line of the sprite keyed otomo, or null if it is not drawn. The
     * whole line is compared before and after a wait, so any change in its position or frame shows
     * up.
     */
    private static String companion(MainActivity activity) {
        for (String line : Play.screen(activity).split("\n")) {
            if (line.startsWith("AnimatedSprite otomo")) {
                return line;
            }
        }
        return null;
    }

    @Test
    public void pauseStopsTheBattleClockAndResumeRestartsIt() {
        ActivityController<MainActivity> controller = Play.startBattle();
        MainActivity activity = controller.get();
        BattleScene scene = (BattleScene) activity.getEngine().getScene();
        // a timer registered on the way, as the battle's helpers register theirs
        final int[] fired = {0};
        // A one-second timer that only counts its calls: three seconds of pause must leave the
        // count at 0, and one second after resuming must bring it to 1.
        scene.actions.add(new TimerHandler(1, timer -> fired[0]++));
        // The timer is both kept in scene.actions and registered as an update handler, the same
        // two steps the battle's own timers take, so the test sees whatever pausing does to those.
        scene.registerUpdateHandler(scene.actions.get(scene.actions.size() - 1));

        // The point (720, 35) in scene coordinates opens the pause overlay: a 70% black rectangle
        // over the whole 800x480 scene, with two buttons.
        Play.tap(activity, 720, 35);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("Rectangle rgb=0.00,0.00,0.00 x=0 y=0 w=800 h=480 a=0.70"));
        assertTrue(screen.contains("Button btnResume x=190 y=150"));
        assertTrue(screen.contains("Button btnTettai x=190 y=300"));
        // Snapshot taken before waiting; it must be unchanged after three seconds, so the sprite
        // is frozen as well.
        String still = companion(activity);
        Play.advance(3);
        assertEquals(0, fired[0]);
        assertEquals(still, companion(activity));

        // The point (260, 175) falls inside btnResume, whose top-left corner is at (190, 150).
        Play.tap(activity, 260, 175);
        Play.advance(1);
        assertEquals(1, fired[0]);
        // The line now differs, so the sprite moves or animates again.
        assertNotEquals(still, companion(activity));
        assertFalse(Play.screen(activity).contains("btnResume"));

        // BACK pauses and resumes too; so does the activity pausing
        Play.key(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(Play.screen(activity).contains("Button btnResume"));
        Play.key(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(Play.screen(activity).contains("btnResume"));
        // controller.pause() runs the activity's onPause lifecycle callback, not the game button,
        // and that alone must bring the overlay back.
        controller.pause();
        assertTrue(Play.screen(activity).contains("Button btnResume"));
    }

    @Test
    public void aRetreatKeepsTheGoldWonAndReturnsToTheMenu() {
        MainActivity activity = Play.startToMenu().get();
        // GOLD is read before the kill, so the later check measures only what this battle adds.
        BattleScene scene = BattleClearTest.replayStage(activity);
        int gold = info(activity, "GOLD");
        BattleClearTest.defeatEnemy(activity, scene);
        // The gold label's tag holds the battle's winnings so far, 3 after one enemy.
        assertEquals(3, scene.goldValueLabel.getTag());

        Play.tap(activity, 720, 35);
        // The point (260, 325) falls inside btnTettai at (190, 300); the two-second wait lets the
        // change to the menu scene finish.
        Play.tap(activity, 260, 325);
        Play.advance(2);
        assertTrue(activity.getEngine().getScene() instanceof StageSelectScreen);
        // Retreating with HP left writes the winnings into INFO: stored gold grows by exactly the
        // 3 the label held.
        assertEquals(gold + 3, info(activity, "GOLD"));
    }

    @Test
    public void noHpLeftShowsTheLoseBannerAndTheRetreatSavesNothingWon() {
        MainActivity activity = Play.startToMenu().get();
        BattleScene scene = BattleClearTest.replayStage(activity);
        int gold = info(activity, "GOLD");
        BattleClearTest.defeatEnemy(activity, scene);
        int maxHp = scene.battleStats.maxHp;
        // The maximum HP is raised by 50 here, and the assertion below expects it back at the
        // saved value once the battle is lost.
        scene.battleStats.maxHp += 50;
        // the enemy's next hit leaves no HP (a companion's heal is taken back until then)
        for (int i = 0; i < 300 && !scene.defeated; i++) {
            scene.battleStats.hp = Math.min(scene.battleStats.hp, 1);
            Play.advance(0.1f);
        }
        // This wait gives the lose banner and its buttons time to appear.
        Play.advance(5.5f);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("Sprite lose"));
        assertTrue(screen.contains("You cannot receive items and JP."));
        assertTrue(screen.contains("Button btnTettai x=290 y=335"));
        assertEquals(maxHp, scene.battleStats.maxHp);

        // The point (360, 360) falls inside the loss screen's btnTettai at (290, 335).
        Play.tap(activity, 360, 360);
        Play.advance(2);
        assertTrue(activity.getEngine().getScene() instanceof StageSelectScreen);
        // GOLD is unchanged from before the kill, so the 3 won in this battle are not saved after
        // a loss.
        assertEquals(gold, info(activity, "GOLD"));
    }
}
