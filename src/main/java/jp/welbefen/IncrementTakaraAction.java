package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Adds one to the count held on takaraValueLabel, then displays the new value.
 */
class IncrementTakaraAction implements TimerCallback {
  final TickCallback stageHolder;

  IncrementTakaraAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    stageHolder.stageRun.encounter.battle.takaraValueLabel.setTag(stageHolder.stageRun.encounter.battle.takaraValueLabel.getTag() + 1);
    stageHolder.stageRun.encounter.battle.takaraValueLabel.setText("" + stageHolder.stageRun.encounter.battle.takaraValueLabel.getTag());
  }
}
