package jp.welbefen;

import o1.a_2;
import o1.b_2;
import app.resource.GameData;

/**
 * Sets playerSprite back to skillCombo5 when FlashSpriteAction's 0.6 s step ends.
 */
class ResetSpriteAction implements a_2 {
  final FlashSpriteAction flashSprite;

  ResetSpriteAction(FlashSpriteAction outer) {
    this.flashSprite = outer;
  }

  @Override public void a(b_2 t) {
    flashSprite.stageHolder.stageRun.encounter.battle.playerSprite.animate(GameData.skillCombo5);
  }
}
