package jp.welbefen;

import o1.a_2;
import o1.b_2;

/**
 * Runs when StageStartAction's intro delay ends, and turns autoMode off.
 */
class ClearBusyFlagAction implements a_2 {
  final StageStartAction stageStart;

  ClearBusyFlagAction(StageStartAction outer) {
    this.stageStart = outer;
  }

  @Override public void a(b_2 t) {
    stageStart.stageHolder.stageRun.encounter.battle.autoMode = false;
  }
}
