package jp.welbefen;

import o1.a_2;
import o1.b_2;

/**
 * Only hides extraSprite; the D0 marker set at slide-in stays unchanged.
 */
class HideExtraSpriteAction implements a_2 {
  final TickCallback stageHolder;

  HideExtraSpriteAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void a(b_2 t) {
    stageHolder.stageRun.encounter.battle.extraSprite.setVisible(false);
  }
}
