package jp.welbefen;

import o1.a_2;
import o1.b_2;

/**
 * Adds one to the count held on takaraValueLabel, then displays the new value.
 */
class IncrementTakaraAction implements a_2 {
  final TickCallback stageHolder;

  IncrementTakaraAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void a(b_2 t) {
    stageHolder.stageRun.encounter.battle.takaraValueLabel.setTag(stageHolder.stageRun.encounter.battle.takaraValueLabel.getTag() + 1);
    stageHolder.stageRun.encounter.battle.takaraValueLabel.setText("" + stageHolder.stageRun.encounter.battle.takaraValueLabel.getTag());
  }
}
