/*
 * Timer callback that replaces a defeated enemy with the next one or ends the battle. It detaches
 * the old enemy sprite and hands off to showClearResult when a tutorial boss is done or
 * stageEnemies is used up. Otherwise it loads enemyStats from stageEnemies or, for index 90 and
 * above, from monsterDao. It then refills hp, bp and skillCharges, refreshes the HP and BP texts,
 * bars and name, and builds a still or an animated sprite that slides in with gakeSprite. Timed
 * follow-ups are each added to the scene's actions list and registered as update handlers, and the
 * last of them, ResumeCombatAction, clears combatHalted.
 */
package jp.welbefen;

import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import modifier.MoveXModifier;
import timer.TimerCallback;
import timer.TimerHandler;
import app.resource.GameData;

/**
 * Brings on the next enemy: picks its data, resets its gauges, slides its sprite in and schedules
 * the end of the intro.
 */
class NextEnemyAction implements TimerCallback {
  /**
   * All state this callback reads or writes is on killAction.resolver.action.scene, and
   * ResumeCombatAction reaches the scene back through this field.
   */
  final EnemyKilledAction killAction;

  NextEnemyAction(EnemyKilledAction killAction) {
    this.killAction = killAction;
  }

  /**
   * The player is set to skillCombo5 before any check, so this happens even when the battle ends
   * below.
   */
  @Override public void onTimePassed(TimerHandler t) {
    killAction.resolver.action.scene.playerSprite.animate(GameData.skillCombo5);

    // The previous enemy was shown by enemyStillSprite if that is set, otherwise by
    // enemyAnimSprite.
    if (killAction.resolver.action.scene.enemyStillSprite != null) {
      // The old sprite is detached before the clear checks, so it leaves the screen even when
      // showClearResult is called.
      killAction.resolver.action.scene.enemyStillSprite.detachSelf();
    } else {
      killAction.resolver.action.scene.enemyAnimSprite.detachSelf();
    }

    // Tutorial finished or no enemies left: go to the results
    if (killAction.resolver.action.scene.isTutorial && killAction.resolver.action.scene.playerData.missionFlag6 != 2 && killAction.resolver.action.scene.enemyStats.kind == 3) {
      killAction.resolver.action.scene.showClearResult();
      return;
    } else if (killAction.resolver.action.scene.isTutorial && killAction.resolver.action.scene.playerData.missionFlag8 != 2 && killAction.resolver.action.scene.enemyStats.kind == 4) {
      killAction.resolver.action.scene.showClearResult();
      return;
    } else if (killAction.resolver.action.scene.enemyIndex >= killAction.resolver.action.scene.stageEnemies.size() && killAction.resolver.action.scene.enemyIndex < 90) {
      killAction.resolver.action.scene.showClearResult();
      return;
    }

    // Both branches below assign enemyStats again, so this null is overwritten before any read.
    killAction.resolver.action.scene.enemyStats = null;

    if (killAction.resolver.action.scene.enemyIndex >= 90) {
      // Indexes of 90 and above are looked up by NUM in monsterDao instead of stageEnemies.
      killAction.resolver.action.scene.enemyStats = killAction.resolver.action.scene.monsterDao.find("NUM = " + killAction.resolver.action.scene.enemyIndex);
      // A new list is made on each call rather than reusing one, so each queried enemy gets its
      // own list object.
      List specialList = new ArrayList<>();
      specialList.add(killAction.resolver.action.scene.specialCard);
      // The queried enemy's skills are replaced by a one-element list holding specialCard.
      killAction.resolver.action.scene.enemyStats.skills = specialList;
    } else {
      // The earlier return guarantees enemyIndex < stageEnemies.size() here.
      killAction.resolver.action.scene.enemyStats = killAction.resolver.action.scene.stageEnemies.get(killAction.resolver.action.scene.enemyIndex);
    }

    // kind holds one value, so although each test is a separate if, at most one music runnable is
    // posted.
    if (killAction.resolver.action.scene.isTutorial) {
      if (killAction.resolver.action.scene.enemyStats.kind == 1) {
        // In the arena, enemy kinds 1 to 5 start boss music 1 to 5 on the UI thread.
        killAction.resolver.action.scene.activity.runOnUiThread(new ArenaBossMusic1Runnable(this));
      }
      if (killAction.resolver.action.scene.enemyStats.kind == 2) {
        killAction.resolver.action.scene.activity.runOnUiThread(new ArenaBossMusic2Runnable(this));
      }
      if (killAction.resolver.action.scene.enemyStats.kind == 3) {
        killAction.resolver.action.scene.activity.runOnUiThread(new ArenaBossMusic3Runnable(this));
      }
      if (killAction.resolver.action.scene.enemyStats.kind == 4) {
        killAction.resolver.action.scene.activity.runOnUiThread(new ArenaBossMusic4Runnable(this));
      }
      if (killAction.resolver.action.scene.enemyStats.kind == 5) {
        killAction.resolver.action.scene.activity.runOnUiThread(new ArenaBossMusic5Runnable(this));
      }
    }

    // Every enemy starts at full hp and bp.
    killAction.resolver.action.scene.enemyStats.hp = killAction.resolver.action.scene.enemyStats.maxHp;
    killAction.resolver.action.scene.enemyStats.bp = killAction.resolver.action.scene.enemyStats.maxBp;

    // skillCharges is rebuilt below from the new enemy's slots, so it is emptied first.
    killAction.resolver.action.scene.skillCharges.clear();
    // bp is cast to int for display only.
    killAction.resolver.action.scene.enemyBpText.setText((int) killAction.resolver.action.scene.enemyStats.bp + " / " + killAction.resolver.action.scene.enemyStats.maxBp);
    // Both bars are set to width 0 regardless of the new hp and bp values.
    killAction.resolver.action.scene.enemyBpBar.setWidth(0);
    // hp is printed without a cast, e.g. "120 / 120" right after the refill.
    killAction.resolver.action.scene.enemyHpText.setText(killAction.resolver.action.scene.enemyStats.hp + " / " + killAction.resolver.action.scene.enemyStats.maxHp);
    killAction.resolver.action.scene.enemyHpBar.setWidth(0);
    // enemySkills refers to the same list as enemyStats.skills; for index 90 and above that is the
    // one-element specialCard list.
    killAction.resolver.action.scene.enemySkills = killAction.resolver.action.scene.enemyStats.skills;

    // One copy of initialSkillCharge is added per nonzero slot, so the list holds 0 to 5 identical
    // entries.
    if (killAction.resolver.action.scene.enemyStats.skill1 != 0) {
      killAction.resolver.action.scene.skillCharges.add(killAction.resolver.action.scene.initialSkillCharge);
    }
    if (killAction.resolver.action.scene.enemyStats.skill2 != 0) {
      killAction.resolver.action.scene.skillCharges.add(killAction.resolver.action.scene.initialSkillCharge);
    }
    if (killAction.resolver.action.scene.enemyStats.skill3 != 0) {
      killAction.resolver.action.scene.skillCharges.add(killAction.resolver.action.scene.initialSkillCharge);
    }
    if (killAction.resolver.action.scene.enemyStats.skill4 != 0) {
      killAction.resolver.action.scene.skillCharges.add(killAction.resolver.action.scene.initialSkillCharge);
    }
    if (killAction.resolver.action.scene.enemyStats.skill5 != 0) {
      killAction.resolver.action.scene.skillCharges.add(killAction.resolver.action.scene.initialSkillCharge);
    }

    // Set only in the animated-sprite branch below, so an enemy drawn with a still sprite never
    // gets the bubble or the longer delay.
    boolean showSpeech = false;

    // The sprite key is the enemy number as text, e.g. 12 gives "12". A null result falls back to
    // an EffectSprite built from a tiled region.
    killAction.resolver.action.scene.enemyStillSprite = killAction.resolver.action.scene.assetCache.createSprite("" + killAction.resolver.action.scene.enemyStats.number);
    if (killAction.resolver.action.scene.enemyStillSprite != null) {
      // x centres the sprite on (gakeSprite width − 10) / 2, and y sits one and a half sprite
      // heights above gakeSprite's y, plus 15. For example, a gake width of 490 at y 400 with a
      // 100 × 60 sprite gives x 190 and y 325.
      killAction.resolver.action.scene.enemyStillSprite.setPosition((killAction.resolver.action.scene.gakeSprite.getWidth() - 10) / 2 - (killAction.resolver.action.scene.enemyStillSprite.getWidth()) / 2, killAction.resolver.action.scene.gakeSprite.getY() - ((killAction.resolver.action.scene.enemyStillSprite.getHeight()) + ((killAction.resolver.action.scene.enemyStillSprite.getHeight()) / 2)) + 15);
      // Index 99 alone gets 10 added to y after the shared placement.
      if (killAction.resolver.action.scene.enemyIndex == 99) {
        killAction.resolver.action.scene.enemyStillSprite.setY(killAction.resolver.action.scene.enemyStillSprite.getY() + 10);
      }
      killAction.resolver.action.scene.enemyStillSprite.setZIndex(2);
      killAction.resolver.action.scene.attachChild(killAction.resolver.action.scene.enemyStillSprite);
      // The position above is computed before the 2.2 scale is applied.
      killAction.resolver.action.scene.enemyStillSprite.setScale(2.2f);
      killAction.resolver.action.scene.enemyStillSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      // Slides over 0.5 s from the placed x minus gakeSprite's width to the placed x: with x 190
      // and width 490, it moves from −300 to 190.
      killAction.resolver.action.scene.enemyStillSprite.registerEntityModifier(killAction.resolver.action.scene.new PausableSequence(new MoveXModifier(0.5f, -killAction.resolver.action.scene.gakeSprite.getWidth() + killAction.resolver.action.scene.enemyStillSprite.getX(), killAction.resolver.action.scene.enemyStillSprite.getX())));
      killAction.resolver.action.scene.enemyStillSprite.setVisible(true);
      killAction.resolver.action.scene.enemyStillSprite.setTag(0);

      // Occasionally slide in the enemy's partner as well
      if (killAction.resolver.action.scene.enemyIndex != 99 && !killAction.resolver.action.scene.isTutorial && Math.random() < 0.1f) {
        // Runs only while enemyPartnerSprite's tag is 0, and sets it to 1.
        if (killAction.resolver.action.scene.enemyPartnerSprite.getTag() == 0) {
          killAction.resolver.action.scene.enemyPartnerSprite.setTag(1);
          // The partner's slide reuses enemyStillSprite's x for both ends, so it arrives where the
          // enemy stands.
          killAction.resolver.action.scene.enemyPartnerSprite.registerEntityModifier(killAction.resolver.action.scene.new PausableSequence(new MoveXModifier(0.5f, -killAction.resolver.action.scene.gakeSprite.getWidth() + killAction.resolver.action.scene.enemyStillSprite.getX(), killAction.resolver.action.scene.enemyStillSprite.getX())));
          killAction.resolver.action.scene.enemyPartnerSprite.setVisible(true);
        }
      }
    } else {
      killAction.resolver.action.scene.enemyAnimSprite = killAction.resolver.action.scene.new EffectSprite(0, 0, killAction.resolver.action.scene.assetCache.getTiledRegion("" + killAction.resolver.action.scene.enemyStats.number), killAction.resolver.action.scene.renderContext);
      // Same placement formula as the still sprite, using the animated sprite's own size.
      killAction.resolver.action.scene.enemyAnimSprite.setPosition((killAction.resolver.action.scene.gakeSprite.getWidth() - 10) / 2 - (killAction.resolver.action.scene.enemyAnimSprite.getWidth()) / 2, killAction.resolver.action.scene.gakeSprite.getY() - ((killAction.resolver.action.scene.enemyAnimSprite.getHeight()) + ((killAction.resolver.action.scene.enemyAnimSprite.getHeight()) / 2)) + 15);
      killAction.resolver.action.scene.enemyAnimSprite.setZIndex(2);
      killAction.resolver.action.scene.attachChild(killAction.resolver.action.scene.enemyAnimSprite);
      killAction.resolver.action.scene.enemyAnimSprite.setScale(2.2f);
      killAction.resolver.action.scene.enemyAnimSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      killAction.resolver.action.scene.enemyAnimSprite.setTag(0);

      if (killAction.resolver.action.scene.isTutorial) {
        killAction.resolver.action.scene.enemyAnimSprite.setVisible(true);
        // In the tutorial the enemy plays skillCombo8 during its slide, and EnemyIdlePoseAction is
        // queued for when the slide ends.
        killAction.resolver.action.scene.enemyAnimSprite.animate(GameData.skillCombo8);
        killAction.resolver.action.scene.enemyAnimSprite.setFlipped(true);
        // The tutorial slide starts one sprite width below x 0, not one gakeSprite width below the
        // placed x, and lasts 0.7 s.
        killAction.resolver.action.scene.enemyAnimSprite.registerEntityModifier(killAction.resolver.action.scene.new PausableSequence(new MoveXModifier(0.7f, 0 - killAction.resolver.action.scene.enemyAnimSprite.getWidth(), killAction.resolver.action.scene.enemyAnimSprite.getX())));
        // Timed at 0.7 s to match the 0.7 s slide-in modifier above.
        killAction.resolver.action.scene.actions.add(new TimerHandler(0.7f, new EnemyIdlePoseAction(this)));
        killAction.resolver.action.scene.registerUpdateHandler(killAction.resolver.action.scene.actions.get(killAction.resolver.action.scene.actions.size() - 1));
      } else {
        // Outside the tutorial the animated sprite uses the same 0.5 s slide as the still sprite.
        killAction.resolver.action.scene.enemyAnimSprite.registerEntityModifier(killAction.resolver.action.scene.new PausableSequence(new MoveXModifier(0.5f, -killAction.resolver.action.scene.gakeSprite.getWidth() + killAction.resolver.action.scene.enemyAnimSprite.getX(), killAction.resolver.action.scene.enemyAnimSprite.getX())));
        killAction.resolver.action.scene.enemyAnimSprite.setVisible(true);
        killAction.resolver.action.scene.enemyAnimSprite.setFlipped(true);
        killAction.resolver.action.scene.enemyAnimSprite.animate(GameData.skillCombo5);
      }

      // A bubble appears only when rank is 1 and cleared is 0, and only 0.75 s in. In the
      // tutorial, kinds 3 and 4 skip it once their flag is 2; kind 5 always shows it.
      if (killAction.resolver.action.scene.battleData.cleared == 0 && killAction.resolver.action.scene.battleData.rank == 1) {
        if ((killAction.resolver.action.scene.enemyStats.kind == 3 && (!killAction.resolver.action.scene.isTutorial || killAction.resolver.action.scene.playerData.missionFlag6 != 2)) || (killAction.resolver.action.scene.enemyStats.kind == 4 && (!killAction.resolver.action.scene.isTutorial || killAction.resolver.action.scene.playerData.missionFlag7 != 2)) || (killAction.resolver.action.scene.enemyStats.kind == 5)) {
          // At 0.75 s the bubble fires before ResumeCombatAction, whose delay is at least 2 s once
          // showSpeech is set.
          killAction.resolver.action.scene.actions.add(new TimerHandler(0.75f, new SpeechBubbleAction(this)));
          killAction.resolver.action.scene.registerUpdateHandler(killAction.resolver.action.scene.actions.get(killAction.resolver.action.scene.actions.size() - 1));
          // This makes the combatHalted delay below longer.
          showSpeech = true;
        }
      }
    }

    // Resorting after the z-index 2 sprite is attached makes the scene draw its children in z
    // order.
    killAction.resolver.action.scene.sortChildren();

    // gakeSprite slides from minus its width to 0 over 0.5 s in every mode, but only the
    // non-tutorial path makes it visible here.
    killAction.resolver.action.scene.gakeSprite.registerEntityModifier(killAction.resolver.action.scene.new PausableSequence(new MoveXModifier(0.5f, -killAction.resolver.action.scene.gakeSprite.getWidth(), 0)));
    if (!killAction.resolver.action.scene.isTutorial) {
      killAction.resolver.action.scene.gakeSprite.setVisible(true);
    }

    // Shrink long names to fit 178 px
    killAction.resolver.action.scene.enemyNameText.setText(killAction.resolver.action.scene.enemyStats.name);
    if (killAction.resolver.action.scene.enemyNameText.getWidth() > 178) {
      // The scale is the limit divided by the width, e.g. a 356 px name gets 0.5.
      killAction.resolver.action.scene.enemyNameText.setScale(178 / killAction.resolver.action.scene.enemyNameText.getWidth());
    } else {
      // Scale is reset to 1 so that a shrink from a previous long name does not carry over.
      killAction.resolver.action.scene.enemyNameText.setScale(1);
    }
    // A scale centre x of 0 keeps the name's left edge in place when it is shrunk.
    killAction.resolver.action.scene.enemyNameText.setScaleCenterX(0);

    if (!killAction.resolver.action.scene.isTutorial) {
      // Outside the tutorial the level label shows battleData.stage.
      killAction.resolver.action.scene.enemyLevelText.setText("" + killAction.resolver.action.scene.battleData.stage);
    } else {
      // Tutorial override: kind 4 shows a fixed name at full scale once missionFlag7 is 2.
      if (killAction.resolver.action.scene.enemyStats.kind == 4 && killAction.resolver.action.scene.playerData.missionFlag7 == 2) {
        // Scale goes back to 1 because the width-based scale above was computed for the replaced
        // name.
        killAction.resolver.action.scene.enemyNameText.setScale(1);
        killAction.resolver.action.scene.enemyNameText.setText("ex Feudal lord");
      }
      // In the tutorial the label shows number squared, e.g. 7 gives "49". Number 12 shows "500"
      // instead.
      if (killAction.resolver.action.scene.enemyStats.number == 12) {
        killAction.resolver.action.scene.enemyLevelText.setText("500");
      } else {
        killAction.resolver.action.scene.enemyLevelText.setText("" + (killAction.resolver.action.scene.enemyStats.number * killAction.resolver.action.scene.enemyStats.number));
      }
    }

    // enemyFrame is taken off its parent before being passed to backLayer.draw.
    killAction.resolver.action.scene.enemyFrame.detachSelf();
    killAction.resolver.action.scene.backLayer.draw(killAction.resolver.action.scene.enemyFrame);
    killAction.resolver.action.scene.enemyPanel.setVisible(true);

    // Delay before combatHalted is cleared; longer while a speech bubble is shown
    final float timing = showSpeech ? (killAction.resolver.action.scene.battleData.stage == 66 ? 5.0f : 2f) : (killAction.resolver.action.scene.isTutorial ? 0.70000005f : (killAction.resolver.action.scene.battleData.stage == 67 ? 0.6f : 0.4f));
    killAction.resolver.action.scene.actions.add(new TimerHandler(timing, new ResumeCombatAction(this)));
    // The action just added is the last element, and that element is what registerUpdateHandler
    // receives.
    killAction.resolver.action.scene.registerUpdateHandler(killAction.resolver.action.scene.actions.get(killAction.resolver.action.scene.actions.size() - 1));
  }
}
