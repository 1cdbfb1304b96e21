package jp.welbefen;

import o1.a_2;
import o1.b_2;

/**
 * Only sets endPending to true; nothing here clears it.
 */
class SetEndPendingAction implements a_2 {
  final TickCallback stageHolder;

  SetEndPendingAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void a(b_2 t) {
    stageHolder.stageRun.encounter.battle.endPending = true;
  }
}
