/*
 * Drives the real game through Play's taps and time steps: startArena goes from launch to an arena
 * battle, and the tests check what that battle starts with and what a first win saves to INFO and
 * MOTIMONO.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class ArenaTest {

    private static int count(MainActivity activity, String sql) {
        return Play.number(activity, sql);
    }

    /** A player past mission 1 (whose hints keep the other tabs shut) opens tab 5 and starts the arena. */
    private static BattleScene startArena() {
        MainActivity activity = Play.launch().get();
        activity.playerData.missionFlag1 = 2;
        Play.advance(2);
        Play.tap(activity, 400, 240);
        Play.advance(60);
        Play.tap(activity, 634, 445);
        Play.advance(2);
        for (int i = 0; i < 8; i++) {
            Play.tap(activity, 400, 240);
        }
        Play.tap(activity, 80, 315);
        Play.advance(5);
        return (BattleScene) activity.getEngine().getScene();
    }

    @Test
    public void theArenaButtonStartsAnArenaBattle() {
        BattleScene battle = startArena();
        MainActivity activity = (MainActivity) battle.activity;
        // The arena start leaves mode and stage at 1 and shows the opponent's name.
        assertEquals(1, activity.mode);
        assertEquals(1, activity.stage);
        assertTrue(Play.screen(activity).contains("Schirmer"));
        // Starting the arena spends no action power: KODO_P stays at its starting 50.
        assertEquals(50, count(activity, "SELECT KODO_P FROM INFO"));
    }

    @Test
    public void aFirstWinSavesTheRecordAndItsPrize() {
        BattleScene battle = startArena();
        MainActivity activity = (MainActivity) battle.activity;
        // one opponent defeated by a real throw, then the player falls: the battle's own defeat path
        BattleClearTest.defeatEnemy(activity, battle);
        Play.advance(5);
        // The defeat path is taken after one opponent has fallen, so the run counts one win.
        battle.loseBattle();
        // 4.8 s of engine time is enough for the menu to replace the battle.
        Play.advance(4.8f);
        assertTrue(activity.getEngine().getScene() instanceof StageSelectScreen);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("You defeated 1 opponents.|It's a new record"));
        assertTrue(screen.contains("kitchen knife"));
        // The record and the prize, shown on screen as a kitchen knife, are both written to the
        // database, not only shown.
        assertEquals(1, count(activity, "SELECT TOGIJO_CLEAR_SU FROM INFO"));
        assertEquals(1, count(activity, "SELECT COUNT(*) FROM MOTIMONO WHERE ITEM_ID = 69"));
    }
}
