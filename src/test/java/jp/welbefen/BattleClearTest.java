/*
 * Drives stage 1-1 battles on a Robolectric-run MainActivity through the Play helpers and checks
 * what a kill brings: exp and gold, a level from the EXP table, the boss wave, special encounters,
 * the result screen with what its return saves, and the tutorial pages. replayStage puts a test in
 * a running BattleScene, and defeatEnemy then forces one kill and returns once waveNumber moves.
 * Between those calls the tests write scene fields (waveNumber, enemyIndex, specialSpawned, drop
 * data) to choose what the next kill or wave does. Those writes must come before the Play.advance
 * that lets the scene act on them.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dao.ItemDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class BattleClearTest {

    /**
     * Reads one integer from the activity's database, so tests can compare saved state before and
     * after a battle.
     */
    private static int query(MainActivity activity, String sql) {
        return Play.number(activity, sql);
    }

    /** Stage 1-1 rank 1 played again (no first-play prompt), up to the running battle. */
    static BattleScene replayStage(MainActivity activity) {
        // With rank 1 already cleared the stage opens as a replay, so no first-play tutorial stops
        // the battle; the tutorial test leaves this out to get those pages.
        activity.database.execSQL("UPDATE STAGE SET CLEAR_FLG = 1 WHERE STAGE = 11 AND RANK = 1");
        Play.tapButton(activity, "stageIcon1");
        Play.advance(1);
        Play.tapButton(activity, "btnLevel1");
        // Five seconds carries the scene from the level choice to a battle that accepts throws.
        Play.advance(5);
        BattleScene scene = (BattleScene) activity.getEngine().getScene();
        // no special encounter (a 21% roll on a kill) unless a test picks one
        scene.specialSpawned = true;
        return scene;
    }

    /**
     * The enemy gets no BP to throw with, and its partner (the arena has none) the tag 2 that a stage
     * with no partner gives it, so it neither comes nor throws.
     */
    static void holdEnemyFire(BattleScene scene) {
        scene.enemyStats.bp = 0;
        if (scene.enemyPartnerSprite != null) {
            scene.enemyPartnerSprite.setTag(2);
        }
    }

    /**
     * The enemy is left 1 HP and held from throwing, and the knife is thrown whenever no weapon is in
     * the air; returns once the kill has run.
     */
    static void defeatEnemy(MainActivity activity, BattleScene scene) {
        scene.enemyStats.hp = 1;
        // The wave at entry is kept so the loop ends as soon as the kill advances waveNumber.
        int turn = scene.waveNumber;
        // The 100 steps of 0.1 s bound the wait at about ten seconds of game time, so a kill that
        // never lands ends the loop and the caller's assertions fail instead of the test hanging.
        for (int i = 0; i < 100 && scene.waveNumber == turn; i++) {
            // Applied on every step rather than once, so the hold stays in force whatever the
            // scene does to those fields between frames.
            holdEnemyFire(scene);
            // A throw is made only when no weapon of either side is in the air; 295,415 is the
            // knife's button.
            if (scene.enemyProjectiles.isEmpty() && scene.playerProjectiles.isEmpty()) {
                Play.tap(activity, 295, 415);
            }
            Play.advance(0.1f);
        }
    }

    @Test
    public void defeatingAnEnemyAddsItsExpAndGoldAndBringsTheNextWave() {
        MainActivity activity = Play.startToMenu().get();
        BattleScene scene = replayStage(activity);
        int turn = scene.waveNumber;
        defeatEnemy(activity, scene);
        // exp 3 and gold 3 at stage level 1: 3 * 1 * 1.05^2, truncated
        assertEquals(3, scene.expValueLabel.getTag());
        assertEquals(3, scene.goldValueLabel.getTag());
        assertTrue(scene.waveNumber > turn);
        // Five seconds lets the next enemy enter, which must arrive at full HP.
        Play.advance(5);
        assertEquals(scene.enemyStats.maxHp, scene.enemyStats.hp);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("Text \"" + scene.enemyStats.name + "\""));
        // A label with the total 3 at x=255 shows the new sum is drawn, not only stored in the
        // tag.
        assertTrue(screen.contains("Text \"3\" x=255"));
        assertFalse(scene.combatHalted);
    }

    @Test
    public void enoughExpRaisesTheLevelFromTheExpTable() {
        MainActivity activity = Play.startToMenu().get();
        BattleScene scene = replayStage(activity);
        int maxHp = scene.battleStats.maxHp;
        // One exp short of level 2; the kill gives 3 (as in the first test), so the total passes
        // the threshold by 2, which is what the assertion below expects left after the level up.
        scene.playerData.exp = query(activity, "SELECT EXP FROM EXP WHERE LEVEL = 2") - 1;
        defeatEnemy(activity, scene);
        assertEquals(2, scene.playerData.level);
        assertEquals(2, scene.playerData.exp);
        // The battle's max HP is recomputed for the new level during the fight.
        assertTrue(scene.battleStats.maxHp > maxHp);
        String screen = Play.screen(activity);
        assertTrue(screen.contains(" levelup x=500"));
        assertTrue(screen.contains("Text \"2\" x=635"));
    }

    @Test
    public void theLastWaveBringsTheBossWithItsWarningAndMusic() {
        MainActivity activity = Play.startToMenu().get();
        BattleScene scene = replayStage(activity);
        // One wave before the last, so this kill brings the final wave, which holds the boss.
        scene.waveNumber = scene.battleData.waveCount - 1;
        defeatEnemy(activity, scene);
        // Half a second is enough for the warning sprite to appear and the music to switch.
        Play.advance(0.5f);
        assertTrue(Play.screen(activity).contains(" worning x="));
        // stage 1-1's boss is of kind 1, whose music is bosu1
        assertTrue(scene.bossMusic1.isPlaying());
        assertFalse(scene.stageMusic.isPlaying());
        // After three more seconds the warning is gone and the enemy is the last entry of
        // stageEnemies.
        Play.advance(3);
        assertEquals(scene.stageEnemies.get(scene.stageEnemies.size() - 1), scene.enemyStats);
        assertFalse(Play.screen(activity).contains(" worning x="));
    }

    @Test
    public void specialEncountersComeAsTheNextEnemyAndTheJewelBoxAlwaysDropsAJewel() {
        MainActivity activity = Play.startToMenu().get();
        BattleScene scene = replayStage(activity);
        defeatEnemy(activity, scene);
        // the roll of the kill picked the treasure box (99), once per battle
        scene.enemyIndex = 99;
        // Left true so the kills below roll no further special encounter.
        scene.specialSpawned = true;
        // Wave 1 keeps the run away from the boss wave while the extra kills below go by.
        scene.waveNumber = 1;
        Play.advance(5);
        assertEquals(99, scene.enemyStats.number);
        assertTrue(Play.screen(activity).contains("Sprite 99 "));
        defeatEnemy(activity, scene);
        // The next enemy is chosen directly as 93, with no roll.
        scene.enemyIndex = 93;
        Play.advance(5);
        assertEquals(93, scene.enemyStats.number);
        defeatEnemy(activity, scene);
        // The jewel from enemy 93's kill must reach the label within 1.5 seconds.
        Play.advance(1.5f);
        assertTrue(scene.juelValueLabel.getTag() >= 1);
    }

    @Test
    public void clearingTheLastWaveShowsTheResultAndTheReturnSavesIt() {
        MainActivity activity = Play.startToMenu().get();
        BattleScene scene = replayStage(activity);
        // Jewels and owned items are read before the battle so the saved change can be checked
        // after the return.
        int jewels = query(activity, "SELECT JUEL FROM INFO");
        int items = query(activity, "SELECT COUNT(*) FROM MOTIMONO");
        // Zero makes this a first clear, which the result screen shows with its shokaiClear panel.
        scene.battleData.cleared = 0;
        // At waveCount this kill is the battle's last, so the result follows it.
        scene.waveNumber = scene.battleData.waveCount;
        // The enemy's own item is queued as a drop, and the row on the result screen must name it.
        scene.dropIds.add(scene.enemyStats.itemId);
        // the kill's own drop rolls are left out, so the queued item is the one drop
        scene.enemyStats.itemEncounter = 0;
        scene.enemyStats.itemEncounter2 = 0;
        defeatEnemy(activity, scene);
        Play.advance(3.5f);
        assertTrue(Play.screen(activity).contains("Sprite c "));
        assertTrue(Play.screen(activity).contains("Sprite r "));
        // Eight more seconds let the result rows and the return button appear.
        Play.advance(8);
        String screen = Play.screen(activity);
        assertTrue(screen.contains("Sprite itemText"));
        // the drop's row and the first clear's panel
        assertTrue(screen.contains("Text \"" + new ItemDao(activity.database).findById(scene.enemyStats.itemId).name));
        assertTrue(screen.contains("Sprite shokaiClear"));
        assertTrue(screen.contains("Button btnKikan x=330 y=370"));

        Play.tapButton(activity, "btnKikan");
        Play.advance(2);
        assertTrue(activity.getEngine().getScene() instanceof StageSelectScreen);
        // After the return the database holds 3 more jewels, one more MOTIMONO row for the drop
        // and the stage's clear flag.
        assertEquals(jewels + 3, query(activity, "SELECT JUEL FROM INFO"));
        assertEquals(items + 1, query(activity, "SELECT COUNT(*) FROM MOTIMONO"));
        assertEquals(1, query(activity, "SELECT CLEAR_FLG FROM STAGE WHERE STAGE = 11 AND RANK = 1"));
    }

    @Test
    public void aTapShowsTheNextTutorialPageAndTheLastResumesTheBattle() {
        MainActivity activity = Play.startToMenu().get();
        Play.tapButton(activity, "stageIcon1");
        Play.advance(1);
        Play.tapButton(activity, "btnLevel1");
        // Without replayStage the stage opens as a first play, and six seconds reach the first
        // tutorial page.
        Play.advance(6);
        BattleScene scene = (BattleScene) activity.getEngine().getScene();
        assertTrue(Play.screen(activity).contains("The battle has started!!"));
        // A tap at the screen's centre turns the page; the step counter rises at the last page of
        // each step.
        Play.tap(activity, 400, 240);
        assertTrue(Play.screen(activity).contains("Tap a weapon to throw it."));
        assertEquals(1, scene.tutorialStep);
        Play.tap(activity, 400, 240);
        assertFalse(Play.screen(activity).contains("Tap a weapon"));
        assertEquals(2, scene.tutorialStep);
        assertFalse(scene.combatHalted);

        // step 2: the knife hits, the still-image enemy stays, and its pages point at the sword
        Play.tap(activity, 295, 415);
        Play.advance(2);
        assertTrue(Play.screen(activity).contains("Throw your weapons and attack"));
        // Four taps pass the pages that appear after the knife's hit and reach step 3.
        for (int i = 0; i < 4; i++) {
            Play.tap(activity, 400, 240);
        }
        assertEquals(3, scene.tutorialStep);
        // step 3: the sword meets the enemy's counter-throw on its orbit, which the pages explain
        Play.tap(activity, 415, 415);
        Play.advance(3);
        assertTrue(Play.screen(activity).contains("The weapons have three orbits."));
    }
}
