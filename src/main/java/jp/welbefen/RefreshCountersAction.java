package jp.welbefen;

import o1.a_2;
import o1.b_2;

/**
 * Redraws the exp and gold labels from the values stored on them through D0.
 */
class RefreshCountersAction implements a_2 {
  final TickCallback stageHolder;

  RefreshCountersAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void a(b_2 t) {
    stageHolder.stageRun.encounter.battle.expValueLabel.y1("" + stageHolder.stageRun.encounter.battle.expValueLabel.D0());
    stageHolder.stageRun.encounter.battle.expValueLabel.R0(stageHolder.stageRun.encounter.battle.expValueLabel.T());
    stageHolder.stageRun.encounter.battle.goldValueLabel.y1(stageHolder.stageRun.encounter.battle.goldValueLabel.D0() + "");
    stageHolder.stageRun.encounter.battle.goldValueLabel.R0(stageHolder.stageRun.encounter.battle.goldValueLabel.T());
  }
}
