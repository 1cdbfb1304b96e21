/*
 * Plays battles through the real UI: startBattle reaches stage 1-1 after running extra SQL on MON
 * or STAGE, and each test taps cards at fixed screen points or advances engine time in small
 * steps, looping with a cap until an effect shows. BattleScene fields such as enemyStats,
 * battleStats, cardActors, the projectile lists and playerSprite's tag are read and sometimes set
 * directly to steer the battle, for example by raising HP so the player survives long loops.
 */
package jp.welbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import model.Item;
import model.OwnedItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sprite.Sprite;

/** Throwing a weapon, using an item, enemy hits and ailments in a started battle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class BattleActionTest {

    /** Title, story and menu hints, then stage 1-1 rank 1 as a replay (no tutorial); sql runs first. */
    static BattleScene startBattle(MainActivity activity, String... sql) {
        Play.toPageOne(activity);
        Play.tap(activity, 124, 314);
        Play.advance(1);
        // The clear flag is set before the extra SQL so a statement can still override it, and
        // both run before the stage tap so the battle reads them.
        activity.database.execSQL("UPDATE STAGE SET CLEAR_FLG = 1 WHERE STAGE = 11 AND RANK = 1");
        for (String s : sql) activity.database.execSQL(s);
        Play.tap(activity, 295, 96);
        Play.advance(6);
        // Six seconds lets the battle scene become current before the cast.
        return (BattleScene) activity.getEngine().getScene();
    }

    @Test
    public void aReadyWeaponCardSpendsBpAndHitsTheEnemy() {
        MainActivity activity = Play.launch().get();
        // Enemy swords fly another orbit than the knife, so nothing stops it.
        BattleScene battle = startBattle(activity, "UPDATE MON SET BUKI1_ITEM_ID = 11 WHERE STAGE = 11");
        // The enemy's stats come from its MON row, scaled.
        assertTrue(battle.enemyStats.maxHp > 0 && battle.enemyStats.hp == battle.enemyStats.maxHp);
        // Card 0 holds the knife; enabled means it is ready to throw.
        assertTrue(battle.cardActors.get(0).isEnabled());
        float bp = battle.battleStats.bp;
        int hp = battle.enemyStats.hp;

        Play.tap(activity, 265, 410);
        // The knife costs 5 BP (the gauge refills a little meanwhile) and flies.
        assertEquals(bp - 5, battle.battleStats.bp, 0.5f);
        assertEquals(1, battle.playerProjectiles.size());
        assertFalse(battle.cardActors.get(0).isEnabled());
        // Not ready again yet: a second tap does nothing.
        float spent = battle.battleStats.bp;
        Play.tap(activity, 265, 410);
        // The tolerance again allows for refill, so an equal value means no second cost.
        assertEquals(spent, battle.battleStats.bp, 0.5f);
        assertEquals(1, battle.playerProjectiles.size());

        Play.advance(2);
        assertTrue(battle.enemyStats.hp < hp);
        assertTrue(Play.screen(activity).contains("\"" + battle.enemyStats.hp + " / " + battle.enemyStats.maxHp + "\""));
        // Each landed hit is counted on the card's OwnedItem.
        assertEquals(1, ((OwnedItem) battle.cardActors.get(0).getUserData()).hits);
    }

    @Test
    public void anItemCardHealsAndIsUsedUp() {
        MainActivity activity = Play.launch().get();
        BattleScene battle = startBattle(activity);
        OwnedItem potion = (OwnedItem) battle.cardActors.get(2).getUserData();
        // level holds the remaining uses here, starting at 3.
        assertEquals(3, potion.level);
        battle.battleStats.hp = 1;

        Play.tap(activity, 505, 410);
        // Analepticum: 20 HP back, one use less.
        assertTrue(battle.battleStats.hp >= 21);
        assertEquals(2, potion.level);
        Play.tap(activity, 505, 410);
        Play.tap(activity, 505, 410);
        // Three uses spend all three, and the card's sprite leaves the screen.
        assertEquals(0, potion.level);
        assertFalse(Play.screen(activity).contains("Sprite item1"));
        Play.tap(activity, 505, 410);
        // A tap on the spent card changes nothing, and level stays at 0.
        assertEquals(0, potion.level);
    }

    @Test
    public void anEnemyHitLowersThePlayersHp() {
        MainActivity activity = Play.launch().get();
        BattleScene battle = startBattle(activity);
        boolean hit = false;
        // At most 100 steps of 0.1 s, ten seconds, for an enemy hit to land.
        for (int i = 0; i < 100 && !hit; i++) {
            int hp = battle.battleStats.hp;
            Play.advance(0.1f);
            hit = battle.battleStats.hp < hp;
        }
        assertTrue(hit);
        assertTrue(Play.screen(activity).contains("\"" + battle.battleStats.hp + " / " + battle.battleStats.maxHp + "\""));
    }

    @Test
    public void poisonArrowsPoisonThePoisonTicksAndWearsOff() {
        MainActivity activity = Play.launch().get();
        BattleScene battle = startBattle(activity, "UPDATE MON SET BUKI1_ITEM_ID = 94 WHERE STAGE = 11");
        // 1000 max HP makes one tick worth 100 and keeps the player alive through the loops.
        battle.battleStats.hp = battle.battleStats.maxHp = 1000;
        // Up to 60 s for a poison arrow to land.
        for (int i = 0; i < 600 && battle.playerSprite.getTag() != 1; i++) {
            Play.advance(0.1f);
        }
        // Poisoned: state 1 and the ijo1 icon over the player.
        assertEquals(1, battle.playerSprite.getTag());
        assertEquals(1, battle.playerSprite.getChildCount());

        // Each tick (2.51 s) takes a tenth of max HP; a roll, surer each tick, ends it.
        // The enemy, out of BP, throws no more arrows to poison again.
        battle.enemyStats.bp = battle.enemyStats.maxBp = 0;
        int hp = battle.battleStats.hp;
        Play.advance(2.6f);
        // At least one tick, 100 HP, is lost, with 10 HP of slack.
        assertTrue(battle.battleStats.hp <= hp - 100 + 10);
        // Up to 30 s for the roll to end the poison.
        for (int i = 0; i < 30 && battle.playerSprite.getTag() == 1; i++) {
            Play.advance(1);
        }
        assertEquals(0, battle.playerSprite.getTag());
        // The ijo1 icon is removed together with the state.
        assertEquals(0, battle.playerSprite.getChildCount());
    }

    @Test
    public void aStillImageEnemyAfterAPoisonedAnimatedOneTakesNoPoison() {
        MainActivity activity = Play.startToMenu().get();
        // 6-2's enemies all drawn as its animated boss (NUM 6), so the first is enemyAnimSprite
        activity.database.execSQL("UPDATE MON SET NUM = 6 WHERE STAGE = 62");
        BattleScene battle = StageBattleTest.startStage(activity, 62);
        for (int i = 0; i < 50; i++) {
            // Called on each of the 50 steps, 5 s in all.
            BattleClearTest.holdEnemyFire(battle);
            Play.advance(0.1f);
        }
        battle.specialSpawned = true;
        // poisoned as a poison hit leaves it, then killed; the treasure box (a still image) comes next
        battle.enemyAnimSprite.setTag(1);
        BattleClearTest.defeatEnemy(activity, battle);
        // With enemyIndex at 99 the next enemy is number 99, the still-image box checked below.
        battle.enemyIndex = 99;
        Play.advance(5);
        assertTrue(battle.enemyStillSprite != null && battle.enemyStats.number == 99);
        // the box's one HP would end each tick before the poison
        battle.enemyStats.hp = battle.enemyStats.maxHp = 100;
        Play.advance(3);
        // Three seconds outlasts one 2.51 s tick, yet HP is unchanged.
        assertEquals(100, battle.enemyStats.hp);
    }

    @Test
    public void aBossWithThePoisonousBladeSkillPoisonsThePlayer() {
        MainActivity activity = Play.startToMenu().get();
        // 6-2 replayed (started as the menu does) against its boss alone, an animated enemy, armed
        // with the fastest dagger, which has no poison of its own but rolls the skill Poisonous blade.
        activity.database.execSQL("UPDATE STAGE SET CLEAR_FLG = 1 WHERE STAGE = 62");
        activity.database.execSQL("DELETE FROM MON WHERE STAGE = 62 AND NUM <> 6");
        activity.database.execSQL("UPDATE MON SET BUKI1_ITEM_ID = 144, BUKI2_ITEM_ID = 0, BUKI3_ITEM_ID = 0, BUKI4_ITEM_ID = 0, BUKI5_ITEM_ID = 0 WHERE STAGE = 62");
        BattleScene battle = StageBattleTest.startStage(activity, 62);
        for (int i = 0; i < 600 && battle.playerSprite.getTag() != 1; i++) {
            Play.advance(0.1f);
            // Reset every step so the player cannot fall and the enemy never runs out of BP before
            // the poison lands.
            battle.battleStats.hp = battle.battleStats.maxHp = 100000;
            battle.enemyStats.bp = battle.enemyStats.maxBp = 1000;
        }
        assertEquals(1, battle.playerSprite.getTag());
        assertEquals(1, battle.playerSprite.getChildCount());
    }

    @Test
    public void knivesOnTheSameOrbitCollideAndTradeDurability() {
        MainActivity activity = Play.launch().get();
        BattleScene battle = startBattle(activity, "UPDATE MON SET BUKI1_ITEM_ID = 1 WHERE STAGE = 11");
        battle.enemyStats.hp = battle.enemyStats.maxHp = 5000;
        boolean collided = false;
        // Up to 1000 taps; a tap while the card is not ready does nothing, so repeated taps are
        // harmless.
        for (int i = 0; i < 1000 && !collided; i++) {
            Play.tap(activity, 265, 410);
            for (Sprite knife : battle.playerProjectiles) {
                for (Sprite enemyKnife : battle.enemyProjectiles) {
                    // Durability 2 against 2: both are spent.
                    collided |= ((Item) knife.getUserData()).durability == 0 && ((Item) enemyKnife.getUserData()).counter == 0;
                }
            }
        }
        assertTrue(collided);
    }
}
