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
  final EnemyKilledAction stageHolder;
  /** The same kill sequence, under the name the music runnables read it by. */
  final EnemyKilledAction killAction;

  NextEnemyAction(EnemyKilledAction outer) {
    this.stageHolder = outer;
    this.killAction = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    stageHolder.stageRun.encounter.battle.playerSprite.animate(GameData.skillCombo5);

    // The previous enemy was shown by aimTarget if that is set, otherwise by backEnemy.
    if (stageHolder.stageRun.encounter.battle.enemyStillSprite != null) {
      stageHolder.stageRun.encounter.battle.enemyStillSprite.detachSelf();
    } else {
      stageHolder.stageRun.encounter.battle.enemyAnimSprite.detachSelf();
    }

    // Tutorial finished or no enemies left: go to the results
    if (stageHolder.stageRun.encounter.battle.isTutorial && stageHolder.stageRun.encounter.battle.playerData.missionFlag6 != 2 && stageHolder.stageRun.encounter.battle.enemyStats.kind == 3) {
      stageHolder.stageRun.encounter.battle.showClearResult();
      return;
    } else if (stageHolder.stageRun.encounter.battle.isTutorial && stageHolder.stageRun.encounter.battle.playerData.missionFlag8 != 2 && stageHolder.stageRun.encounter.battle.enemyStats.kind == 4) {
      stageHolder.stageRun.encounter.battle.showClearResult();
      return;
    } else if (stageHolder.stageRun.encounter.battle.enemyIndex >= stageHolder.stageRun.encounter.battle.stageEnemies.size() && stageHolder.stageRun.encounter.battle.enemyIndex < 90) {
      stageHolder.stageRun.encounter.battle.showClearResult();
      return;
    }

    stageHolder.stageRun.encounter.battle.enemyStats = null;

    if (stageHolder.stageRun.encounter.battle.enemyIndex >= 90) {
      // Counts of 90 and above are looked up by NUM in stageTable instead of stageCards.
      stageHolder.stageRun.encounter.battle.enemyStats = stageHolder.stageRun.encounter.battle.monsterDao.find("NUM = " + stageHolder.stageRun.encounter.battle.enemyIndex);
      List specialList = new ArrayList<>();
      specialList.add(stageHolder.stageRun.encounter.battle.specialCard);
      // The queried entry's cards are replaced by a one-element list holding specialCard.
      stageHolder.stageRun.encounter.battle.enemyStats.skills = specialList;
    } else {
      // The earlier return guarantees comboCount < stageCards.size() here.
      stageHolder.stageRun.encounter.battle.enemyStats = stageHolder.stageRun.encounter.battle.stageEnemies.get(stageHolder.stageRun.encounter.battle.enemyIndex);
    }

    if (stageHolder.stageRun.encounter.battle.isTutorial) {
      if (stageHolder.stageRun.encounter.battle.enemyStats.kind == 1) {
        // runOnUiThread passes each tutorial hint to the Android UI thread. Each kind from 1 to 5
        // has its own runnable.
        stageHolder.stageRun.encounter.battle.activity.runOnUiThread(new ArenaBossMusic1Runnable(this));
      }
      if (stageHolder.stageRun.encounter.battle.enemyStats.kind == 2) {
        stageHolder.stageRun.encounter.battle.activity.runOnUiThread(new ArenaBossMusic2Runnable(this));
      }
      if (stageHolder.stageRun.encounter.battle.enemyStats.kind == 3) {
        stageHolder.stageRun.encounter.battle.activity.runOnUiThread(new ArenaBossMusic3Runnable(this));
      }
      if (stageHolder.stageRun.encounter.battle.enemyStats.kind == 4) {
        stageHolder.stageRun.encounter.battle.activity.runOnUiThread(new ArenaBossMusic4Runnable(this));
      }
      if (stageHolder.stageRun.encounter.battle.enemyStats.kind == 5) {
        stageHolder.stageRun.encounter.battle.activity.runOnUiThread(new ArenaBossMusic5Runnable(this));
      }
    }

    // Every enemy starts at full hp and bp.
    stageHolder.stageRun.encounter.battle.enemyStats.hp = stageHolder.stageRun.encounter.battle.enemyStats.maxHp;
    stageHolder.stageRun.encounter.battle.enemyStats.bp = stageHolder.stageRun.encounter.battle.enemyStats.maxBp;

    // hitTimings is rebuilt below from the new enemy's slots, so it is emptied first.
    stageHolder.stageRun.encounter.battle.skillCharges.clear();
    // bp is cast to int for display only.
    stageHolder.stageRun.encounter.battle.enemyBpText.setText((int) stageHolder.stageRun.encounter.battle.enemyStats.bp + " / " + stageHolder.stageRun.encounter.battle.enemyStats.maxBp);
    stageHolder.stageRun.encounter.battle.enemyBpBar.setWidth(0);
    stageHolder.stageRun.encounter.battle.enemyHpText.setText(stageHolder.stageRun.encounter.battle.enemyStats.hp + " / " + stageHolder.stageRun.encounter.battle.enemyStats.maxHp);
    stageHolder.stageRun.encounter.battle.enemyHpBar.setWidth(0);
    stageHolder.stageRun.encounter.battle.enemySkills = stageHolder.stageRun.encounter.battle.enemyStats.skills;

    // One copy of hitTiming is added per nonzero slot, so the list holds 0 to 5 identical entries.
    if (stageHolder.stageRun.encounter.battle.enemyStats.skill1 != 0) {
      stageHolder.stageRun.encounter.battle.skillCharges.add(stageHolder.stageRun.encounter.battle.initialSkillCharge);
    }
    if (stageHolder.stageRun.encounter.battle.enemyStats.skill2 != 0) {
      stageHolder.stageRun.encounter.battle.skillCharges.add(stageHolder.stageRun.encounter.battle.initialSkillCharge);
    }
    if (stageHolder.stageRun.encounter.battle.enemyStats.skill3 != 0) {
      stageHolder.stageRun.encounter.battle.skillCharges.add(stageHolder.stageRun.encounter.battle.initialSkillCharge);
    }
    if (stageHolder.stageRun.encounter.battle.enemyStats.skill4 != 0) {
      stageHolder.stageRun.encounter.battle.skillCharges.add(stageHolder.stageRun.encounter.battle.initialSkillCharge);
    }
    if (stageHolder.stageRun.encounter.battle.enemyStats.skill5 != 0) {
      stageHolder.stageRun.encounter.battle.skillCharges.add(stageHolder.stageRun.encounter.battle.initialSkillCharge);
    }

    boolean showSpeech = false;

    // The sprite key is the enemy number as text, e.g. 12 gives "12". A null result falls back to
    // an EnemySprite built from a region.
    stageHolder.stageRun.encounter.battle.enemyStillSprite = stageHolder.stageRun.encounter.battle.assetCache.createSprite("" + stageHolder.stageRun.encounter.battle.enemyStats.number);
    if (stageHolder.stageRun.encounter.battle.enemyStillSprite != null) {
      stageHolder.stageRun.encounter.battle.enemyStillSprite.setPosition((stageHolder.stageRun.encounter.battle.gakeSprite.getWidth() - 10) / 2 - (stageHolder.stageRun.encounter.battle.enemyStillSprite.getWidth()) / 2, stageHolder.stageRun.encounter.battle.gakeSprite.getY() - ((stageHolder.stageRun.encounter.battle.enemyStillSprite.getHeight()) + ((stageHolder.stageRun.encounter.battle.enemyStillSprite.getHeight()) / 2)) + 15);
      if (stageHolder.stageRun.encounter.battle.enemyIndex == 99) {
        stageHolder.stageRun.encounter.battle.enemyStillSprite.setY(stageHolder.stageRun.encounter.battle.enemyStillSprite.getY() + 10);
      }
      stageHolder.stageRun.encounter.battle.enemyStillSprite.setZIndex(2);
      stageHolder.stageRun.encounter.battle.attachChild(stageHolder.stageRun.encounter.battle.enemyStillSprite);
      stageHolder.stageRun.encounter.battle.enemyStillSprite.setScale(2.2f);
      stageHolder.stageRun.encounter.battle.enemyStillSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      stageHolder.stageRun.encounter.battle.enemyStillSprite.registerEntityModifier(stageHolder.stageRun.encounter.battle.new WrappedModifier(new MoveXModifier(0.5f, -stageHolder.stageRun.encounter.battle.gakeSprite.getWidth() + stageHolder.stageRun.encounter.battle.enemyStillSprite.getX(), stageHolder.stageRun.encounter.battle.enemyStillSprite.getX())));
      stageHolder.stageRun.encounter.battle.enemyStillSprite.setVisible(true);
      stageHolder.stageRun.encounter.battle.enemyStillSprite.setTag(0);

      // Occasionally slide in the extra sprite as well
      if (stageHolder.stageRun.encounter.battle.enemyIndex != 99 && !stageHolder.stageRun.encounter.battle.isTutorial && Math.random() < 0.1f) {
        // Runs only while extraSprite's D0 is 0, and sets it to 1.
        if (stageHolder.stageRun.encounter.battle.enemyPartnerSprite.getTag() == 0) {
          stageHolder.stageRun.encounter.battle.enemyPartnerSprite.setTag(1);
          stageHolder.stageRun.encounter.battle.enemyPartnerSprite.registerEntityModifier(stageHolder.stageRun.encounter.battle.new WrappedModifier(new MoveXModifier(0.5f, -stageHolder.stageRun.encounter.battle.gakeSprite.getWidth() + stageHolder.stageRun.encounter.battle.enemyStillSprite.getX(), stageHolder.stageRun.encounter.battle.enemyStillSprite.getX())));
          stageHolder.stageRun.encounter.battle.enemyPartnerSprite.setVisible(true);
        }
      }
    } else {
      stageHolder.stageRun.encounter.battle.enemyAnimSprite = stageHolder.stageRun.encounter.battle.new EffectSprite(0, 0, stageHolder.stageRun.encounter.battle.assetCache.getTiledRegion("" + stageHolder.stageRun.encounter.battle.enemyStats.number), stageHolder.stageRun.encounter.battle.renderContext);
      stageHolder.stageRun.encounter.battle.enemyAnimSprite.setPosition((stageHolder.stageRun.encounter.battle.gakeSprite.getWidth() - 10) / 2 - (stageHolder.stageRun.encounter.battle.enemyAnimSprite.getWidth()) / 2, stageHolder.stageRun.encounter.battle.gakeSprite.getY() - ((stageHolder.stageRun.encounter.battle.enemyAnimSprite.getHeight()) + ((stageHolder.stageRun.encounter.battle.enemyAnimSprite.getHeight()) / 2)) + 15);
      stageHolder.stageRun.encounter.battle.enemyAnimSprite.setZIndex(2);
      stageHolder.stageRun.encounter.battle.attachChild(stageHolder.stageRun.encounter.battle.enemyAnimSprite);
      stageHolder.stageRun.encounter.battle.enemyAnimSprite.setScale(2.2f);
      stageHolder.stageRun.encounter.battle.enemyAnimSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
      stageHolder.stageRun.encounter.battle.enemyAnimSprite.setTag(0);

      if (stageHolder.stageRun.encounter.battle.isTutorial) {
        stageHolder.stageRun.encounter.battle.enemyAnimSprite.setVisible(true);
        stageHolder.stageRun.encounter.battle.enemyAnimSprite.animate(GameData.skillCombo8);
        stageHolder.stageRun.encounter.battle.enemyAnimSprite.setFlipped(true);
        stageHolder.stageRun.encounter.battle.enemyAnimSprite.registerEntityModifier(stageHolder.stageRun.encounter.battle.new WrappedModifier(new MoveXModifier(0.7f, 0 - stageHolder.stageRun.encounter.battle.enemyAnimSprite.getWidth(), stageHolder.stageRun.encounter.battle.enemyAnimSprite.getX())));
        // Timed at 0.7 s to match the 0.7 s slide-in modifier above.
        stageHolder.stageRun.encounter.battle.actions.add(new TimerHandler(0.7f, new EnemyIdlePoseAction(this)));
        stageHolder.stageRun.encounter.battle.registerUpdateHandler(stageHolder.stageRun.encounter.battle.actions.get(stageHolder.stageRun.encounter.battle.actions.size() - 1));
      } else {
        stageHolder.stageRun.encounter.battle.enemyAnimSprite.registerEntityModifier(stageHolder.stageRun.encounter.battle.new WrappedModifier(new MoveXModifier(0.5f, -stageHolder.stageRun.encounter.battle.gakeSprite.getWidth() + stageHolder.stageRun.encounter.battle.enemyAnimSprite.getX(), stageHolder.stageRun.encounter.battle.enemyAnimSprite.getX())));
        stageHolder.stageRun.encounter.battle.enemyAnimSprite.setVisible(true);
        stageHolder.stageRun.encounter.battle.enemyAnimSprite.setFlipped(true);
        stageHolder.stageRun.encounter.battle.enemyAnimSprite.animate(GameData.skillCombo5);
      }

      // A bubble appears only when category is 1 and bonus is 0, and only 0.75 s in. In the
      // tutorial, kinds 3 and 4 skip it once their flag is 2; kind 5 always shows it.
      if (stageHolder.stageRun.encounter.battle.battleData.cleared == 0 && stageHolder.stageRun.encounter.battle.battleData.rank == 1) {
        if ((stageHolder.stageRun.encounter.battle.enemyStats.kind == 3 && (!stageHolder.stageRun.encounter.battle.isTutorial || stageHolder.stageRun.encounter.battle.playerData.missionFlag6 != 2)) || (stageHolder.stageRun.encounter.battle.enemyStats.kind == 4 && (!stageHolder.stageRun.encounter.battle.isTutorial || stageHolder.stageRun.encounter.battle.playerData.missionFlag7 != 2)) || (stageHolder.stageRun.encounter.battle.enemyStats.kind == 5)) {
          stageHolder.stageRun.encounter.battle.actions.add(new TimerHandler(0.75f, new SpeechBubbleAction(this)));
          stageHolder.stageRun.encounter.battle.registerUpdateHandler(stageHolder.stageRun.encounter.battle.actions.get(stageHolder.stageRun.encounter.battle.actions.size() - 1));
          // This makes the autoMode delay below longer.
          showSpeech = true;
        }
      }
    }

    stageHolder.stageRun.encounter.battle.sortChildren();

    stageHolder.stageRun.encounter.battle.gakeSprite.registerEntityModifier(stageHolder.stageRun.encounter.battle.new WrappedModifier(new MoveXModifier(0.5f, -stageHolder.stageRun.encounter.battle.gakeSprite.getWidth(), 0)));
    if (!stageHolder.stageRun.encounter.battle.isTutorial) {
      stageHolder.stageRun.encounter.battle.gakeSprite.setVisible(true);
    }

    // Shrink long names to fit 178 px
    stageHolder.stageRun.encounter.battle.enemyNameText.setText(stageHolder.stageRun.encounter.battle.enemyStats.name);
    if (stageHolder.stageRun.encounter.battle.enemyNameText.getWidth() > 178) {
      stageHolder.stageRun.encounter.battle.enemyNameText.setScale(178 / stageHolder.stageRun.encounter.battle.enemyNameText.getWidth());
    } else {
      // Scale is reset to 1 so that a shrink from a previous long name does not carry over.
      stageHolder.stageRun.encounter.battle.enemyNameText.setScale(1);
    }
    stageHolder.stageRun.encounter.battle.enemyNameText.setScaleCenterX(0);

    if (!stageHolder.stageRun.encounter.battle.isTutorial) {
      stageHolder.stageRun.encounter.battle.enemyLevelText.setText("" + stageHolder.stageRun.encounter.battle.battleData.stage);
    } else {
      // Tutorial override: kind 4 shows a fixed name at full scale once missionFlag7 is 2.
      if (stageHolder.stageRun.encounter.battle.enemyStats.kind == 4 && stageHolder.stageRun.encounter.battle.playerData.missionFlag7 == 2) {
        stageHolder.stageRun.encounter.battle.enemyNameText.setScale(1);
        stageHolder.stageRun.encounter.battle.enemyNameText.setText("ex Feudal lord");
      }
      // In the tutorial the label shows number squared, e.g. 7 gives "49". Number 12 shows "500"
      // instead.
      if (stageHolder.stageRun.encounter.battle.enemyStats.number == 12) {
        stageHolder.stageRun.encounter.battle.enemyLevelText.setText("500");
      } else {
        stageHolder.stageRun.encounter.battle.enemyLevelText.setText("" + (stageHolder.stageRun.encounter.battle.enemyStats.number * stageHolder.stageRun.encounter.battle.enemyStats.number));
      }
    }

    stageHolder.stageRun.encounter.battle.enemyFrame.detachSelf();
    stageHolder.stageRun.encounter.battle.backLayer.draw(stageHolder.stageRun.encounter.battle.enemyFrame);
    stageHolder.stageRun.encounter.battle.enemyPanel.setVisible(true);

    // Delay before autoMode is cleared; longer while a speech bubble is shown
    final float timing = showSpeech ? (stageHolder.stageRun.encounter.battle.battleData.stage == 66 ? 5.0f : 2f) : (stageHolder.stageRun.encounter.battle.isTutorial ? 0.70000005f : (stageHolder.stageRun.encounter.battle.battleData.stage == 67 ? 0.6f : 0.4f));
    stageHolder.stageRun.encounter.battle.actions.add(new TimerHandler(timing, new ResumeCombatAction(this)));
    // The action just added is the last element, and that element is what N0 receives.
    stageHolder.stageRun.encounter.battle.registerUpdateHandler(stageHolder.stageRun.encounter.battle.actions.get(stageHolder.stageRun.encounter.battle.actions.size() - 1));
  }
}
