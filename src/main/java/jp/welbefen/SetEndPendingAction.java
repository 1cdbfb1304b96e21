package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Only sets endPending to true; nothing here clears it.
 */
class SetEndPendingAction implements TimerCallback {
  final TickCallback stageHolder;

  SetEndPendingAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    stageHolder.stageRun.encounter.battle.endPending = true;
  }
}
