package jp.welbefen;

import o1.a_2;
import o1.b_2;

/**
 * Same effect as IncrementTakaraAction: one more on the label's count, then redisplayed.
 */
class IncrementTakaraAltAction implements a_2 {
  final TickCallback stageHolder;

  IncrementTakaraAltAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void a(b_2 t) {
    stageHolder.stageRun.encounter.battle.takaraValueLabel.setTag(stageHolder.stageRun.encounter.battle.takaraValueLabel.getTag() + 1);
    stageHolder.stageRun.encounter.battle.takaraValueLabel.setText("" + stageHolder.stageRun.encounter.battle.takaraValueLabel.getTag());
  }
}
