package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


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
        Play.tap(activity, 124, 314);
        Play.advance(1);
        assertTrue(Play.screen(activity).contains("Action power -5"));
        Play.tap(activity, 295, 96);
        Play.advance(1);
        assertTrue(activity.getEngine().getScene() instanceof BattleScene);
        assertEquals(3, activity.loopId);
        Play.advance(5);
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

    @Test
    public void tooLittleActionPowerOffersARefillForFifteenJewels() {
        MainActivity activity = Play.firstLaunchToPageOne();
        Play.tap(activity, 124, 314);
        Play.advance(1);
        activity.playerData.actionPower = 2;
        activity.playerData.jewels = 10;
        // a minute has passed since the last point came back (the program reads the real clock)
        activity.playerData.timestamp = new Timestamp(System.currentTimeMillis() - 61000);
        Play.advance(1.1f);
        assertTrue(Play.screen(activity).contains("3 / 50"));
        Play.tap(activity, 295, 96);
        Play.advance(2);
        assertTrue(activity.getEngine().getScene() instanceof StageSelectScreen);
        assertTrue(Play.screen(activity).contains("You don't have enough action power."));
        Play.tap(activity, 275, 250);
        assertTrue(Play.screen(activity).contains("You don't have enough jewels."));
        assertEquals(10, activity.playerData.jewels);
        Play.tap(activity, 400, 325);
        activity.playerData.jewels = 20;
        Play.tap(activity, 295, 96);
        Play.tap(activity, 275, 250);
        assertEquals(5, info(activity, "JUEL"));
        assertEquals(50, info(activity, "KODO_P"));
    }
}
