package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Same effect as IncrementTakaraAction: one more on the label's count, then redisplayed.
 */
class IncrementTakaraAltAction implements TimerCallback {
  final TickCallback stageHolder;

  IncrementTakaraAltAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    stageHolder.stageRun.encounter.battle.takaraValueLabel.setTag(stageHolder.stageRun.encounter.battle.takaraValueLabel.getTag() + 1);
    stageHolder.stageRun.encounter.battle.takaraValueLabel.setText("" + stageHolder.stageRun.encounter.battle.takaraValueLabel.getTag());
  }
}
