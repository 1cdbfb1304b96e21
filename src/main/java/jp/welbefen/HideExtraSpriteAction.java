package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Only hides extraSprite; the D0 marker set at slide-in stays unchanged.
 */
class HideExtraSpriteAction implements TimerCallback {
  final TickCallback stageHolder;

  HideExtraSpriteAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    stageHolder.stageRun.encounter.battle.extraSprite.setVisible(false);
  }
}
