package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;
import app.resource.GameData;

/**
 * Sets playerSprite back to skillCombo5 when FlashSpriteAction's 0.6 s step ends.
 */
class ResetSpriteAction implements TimerCallback {
  final FlashSpriteAction flashSprite;

  ResetSpriteAction(FlashSpriteAction outer) {
    this.flashSprite = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    flashSprite.stageHolder.stageRun.encounter.battle.playerSprite.animate(GameData.skillCombo5);
  }
}
