/*
 * Timer callback that shows a speech bubble for the next enemy. It attaches a bubble sprite at
 * (75, 210) with a text child, picks the line and display time from the battle stage, centres the
 * text, and schedules the bubble's hiding. For stage 66 it also schedules a SkyPowerTextAction
 * halfway through. Each TimerHandler is both stored in the scene's actions list and registered as
 * an update handler.
 */
package jp.welbefen;

import alignments.Alignment;
import sprite.Sprite;
import text.Text;
import text.TextOptions;
import timer.TimerCallback;
import timer.TimerHandler;

class SpeechBubbleAction implements TimerCallback {
  final NextEnemyAction nextEnemy;

  SpeechBubbleAction(NextEnemyAction nextEnemy) {
    this.nextEnemy = nextEnemy;
  }

  @Override public void onTimePassed(TimerHandler t) {
    Sprite bubbleImg = nextEnemy.killAction.resolver.action.scene.assetCache.createSprite("hukidashi");
    bubbleImg.setPosition(75, 210);
    nextEnemy.killAction.resolver.action.scene.attachChild(bubbleImg);
    // The text starts empty, and its (12, 10) position is replaced once the speech is known.
    Text label = new Text(12, 10, nextEnemy.killAction.resolver.action.scene.speechFont, "", 45, new TextOptions(Alignment.LEFT), nextEnemy.killAction.resolver.action.scene.renderContext);
    bubbleImg.attachChild(label);
    // The speech stays empty for any stage without a case, and for stage 1 when no kind check
    // matches.
    String speech = "";
    float duration = 1.5f;
    switch (nextEnemy.killAction.resolver.action.scene.battleData.stage) {
      case 1: {
    if (nextEnemy.killAction.resolver.action.scene.playerData.missionFlag6 != 2 && nextEnemy.killAction.resolver.action.scene.enemyStats.kind == 3) {
      speech = "Well...\nIt seems enjoyable.";
    }
    if (nextEnemy.killAction.resolver.action.scene.playerData.missionFlag7 != 2 && nextEnemy.killAction.resolver.action.scene.enemyStats.kind == 4) {
      speech = "Let's begin!";
    }
    // The checks run in order, so a later match overwrites an earlier one; kind 5 applies whatever
    // the mission flags are.
    if (nextEnemy.killAction.resolver.action.scene.enemyStats.kind == 5) {
      speech = "Thank you for reading\ntill the end.";
    }
        break;
    }
      case 15: {
        speech = "Get out of my way! ";
        break;
    }
      case 25: {
        speech = "Do you really think\nyou can defeat me?";
        break;
    }
      case 35: {
        speech = "So, you're against me?";
        break;
    }
      case 45: {
        speech = "I won't give you the\nLevitation Stone.";
        break;
    }
      case 55: {
        speech = "I'm gonna stop you.";
        break;
    }
      case 61: {
        speech = "I'm not the same as\nthat time!";
        break;
    }
      case 62: {
        speech = "I won't be losing\nthis time!";
        break;
    }
      case 63: {
        speech = "Receive my magic sword!";
        break;
    }
      case 64: {
        speech = "I'll go for real now!";
        break;
    }
      case 65: {
        speech = "I can't be defeated\nanymore!";
        break;
    }
      case 66: {
        // Only stage 66 changes the display time, raising it from 1.5 to 4.0.
        duration = 4.0f;
        speech = "Hahaha...\nAt last our highness\nhas revived.";
        break;
    }
      case 67: {
        speech = "I'm gonna finish this.";
        break;
    }
    }
    label.setText(speech);
    // This centres the scaled text. With a bubble 200 wide and text 100 wide at scale 1, X = 102 -
    // 50 = 52, and the +2 and -12 offsets move the centre point.
    label.setX((bubbleImg.getWidth() / 2 + 2) - label.getWidth() * label.getScaleX() / 2);
    label.setY((bubbleImg.getHeight() / 2 - 12) - label.getHeight() * label.getScaleY() / 2);
    if (nextEnemy.killAction.resolver.action.scene.battleData.stage == 66) {
      // This fires at duration / 2, which is 2.0 for stage 66, before the bubble is hidden at 4.0.
      nextEnemy.killAction.resolver.action.scene.actions.add(new TimerHandler(duration / 2.0f, new SkyPowerTextAction(this, label, bubbleImg)));
      // The action just added is the last list element, and that element is what
      // registerUpdateHandler receives.
      nextEnemy.killAction.resolver.action.scene.registerUpdateHandler(nextEnemy.killAction.resolver.action.scene.actions.get(nextEnemy.killAction.resolver.action.scene.actions.size() - 1));
    }
    // The hiding is scheduled for every stage, after duration.
    nextEnemy.killAction.resolver.action.scene.actions.add(new TimerHandler(duration, new HideSpeechBubbleAction(this, bubbleImg)));
    nextEnemy.killAction.resolver.action.scene.registerUpdateHandler(nextEnemy.killAction.resolver.action.scene.actions.get(nextEnemy.killAction.resolver.action.scene.actions.size() - 1));
  }
}
