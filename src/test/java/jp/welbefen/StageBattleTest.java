/*
 * Robolectric tests of starting a stage in three ways: from the menu's rank button, by building
 * the battle scene directly for every stage, and with too little action power, which brings up a
 * refill offer. startStage repeats what the rank button does, so the stage loop can skip the menu.
 * The tests read INFO through Play.number and use BattleClearTest's helpers to hold the enemy and
 * win a wave.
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class StageBattleTest {

    private static int info(MainActivity activity, String column) {
        return Play.number(activity, "SELECT " + column + " FROM INFO");
    }

    @Test
    public void aRankButtonSpendsActionPowerAndStartsTheBattle() {
        MainActivity activity = Play.firstLaunchToPageOne();
        // The point (124, 314) opens a stage's rank choice, showing the cost, and (295, 96) is the
        // rank button itself.
        Play.tap(activity, 124, 314);
        Play.advance(1);
        assertTrue(Play.screen(activity).contains("Action power -5"));
        Play.tap(activity, 295, 96);
        Play.advance(1);
        assertTrue(activity.getEngine().getScene() instanceof BattleScene);
        assertEquals(3, activity.loopId);
        Play.advance(5);
        // The action power saved in INFO has dropped by the 5 shown, from 50 to 45.
        assertEquals(45, info(activity, "KODO_P"));
        String screen = Play.screen(activity);
        assertTrue(screen.contains("The battle has started!!"));
        assertTrue(screen.contains("Goblin swordsman"));
        assertFalse(screen.contains("0 / 0"));
        // the first play's prompt has two pages; after it the battle runs and the cards fill up
        Play.tap(activity, 400, 240);
        Play.tap(activity, 400, 240);
        Play.advance(3);
        assertTrue(Play.screen(activity).contains("Button btn1 x=225"));
    }

    /** As the menu's rank button starts a battle: resources released, stage and rank set, the scene shown. */
    static BattleScene startStage(MainActivity activity, int stage) {
        // Everything is set before new BattleScene runs, so the scene is built for this stage; it
        // is then handed to both the engine and the activity.
        activity.getAssetCache().releaseAll();
        activity.stage = stage;
        activity.mode = 1;
        BattleScene scene = new BattleScene(activity);
        activity.getEngine().setScene(scene);
        activity.setScene(scene);
        return scene;
    }

    @Test
    public void everyStageStartsWithItsEnemiesAndPlaysToAKill() {
        // a player who has come this far: level 99, every stage before 6-7 cleared
        ContentValues info = new ContentValues();
        info.put("EVENT1_FLG", 2);
        info.put("LEVEL", 99);
        info.put("STAGE", 67);
        MainActivity activity = Play.startToMenu(info);
        // Marks every stage before 67 cleared directly in STAGE, since the INFO update only sets
        // the level and the STAGE column.
        activity.database.execSQL("UPDATE STAGE SET CLEAR_FLG = 1 WHERE STAGE BETWEEN 11 AND 66");
        // five stages an area, seven in area 6
        for (int stage = 11; stage <= 67; stage += stage % 10 == (stage < 60 ? 5 : 7) ? 6 : 1) {
            BattleScene scene = startStage(activity, stage);
            // the intro, with the enemy held from throwing
            for (int i = 0; i < 50; i++) {
                BattleClearTest.holdEnemyFire(scene);
                Play.advance(0.1f);
            }
            scene.specialSpawned = true;
            // The enemy's sprite is keyed by enemyStats.number, so this shows the stage's own
            // enemy is drawn.
            assertTrue("stage " + stage, Play.screen(activity).contains("Sprite " + scene.enemyStats.number + " "));
            int turn = scene.waveNumber;
            BattleClearTest.defeatEnemy(activity, scene);
            // waveNumber grows once the enemy is beaten; the stage number in the message tells
            // which stage failed.
            assertTrue("stage " + stage, scene.waveNumber > turn);
        }
    }

    @Test
    public void tooLittleActionPowerOffersARefillForFifteenJewels() {
        MainActivity activity = Play.firstLaunchToPageOne();
        Play.tap(activity, 124, 314);
        Play.advance(1);
        // The in-memory player data is edited directly: 2 points against the cost of 5, and 10
        // jewels against the refill's 15.
        activity.playerData.actionPower = 2;
        activity.playerData.jewels = 10;
        // a minute has passed since the last point came back (the program reads the real clock)
        activity.playerData.timestamp = new Timestamp(System.currentTimeMillis() - 61000);
        // The next update adds one point for the minute that has passed, showing 3 / 50.
        Play.advance(1.1f);
        assertTrue(Play.screen(activity).contains("3 / 50"));
        // Three points are still short of five, so the rank button leads back to the menu with the
        // shortage message.
        Play.tap(activity, 295, 96);
        Play.advance(2);
        assertTrue(activity.getEngine().getScene() instanceof StageSelectScreen);
        assertTrue(Play.screen(activity).contains("You don't have enough action power."));
        // The point (275, 250) accepts the refill, which fails with 10 jewels and leaves them
        // untouched; (400, 325) then dismisses that message.
        Play.tap(activity, 275, 250);
        assertTrue(Play.screen(activity).contains("You don't have enough jewels."));
        assertEquals(10, activity.playerData.jewels);
        Play.tap(activity, 400, 325);
        // With 20 jewels the second try takes 15, leaving 5, and fills action power to its maximum
        // of 50.
        activity.playerData.jewels = 20;
        Play.tap(activity, 295, 96);
        Play.tap(activity, 275, 250);
        assertEquals(5, info(activity, "JUEL"));
        assertEquals(50, info(activity, "KODO_P"));
    }
}
