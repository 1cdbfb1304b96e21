package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Runs when StageStartAction's intro delay ends, and turns autoMode off.
 */
class ClearBusyFlagAction implements TimerCallback {
  final StageStartAction stageStart;

  ClearBusyFlagAction(StageStartAction outer) {
    this.stageStart = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    stageStart.stageHolder.stageRun.encounter.battle.autoMode = false;
  }
}
