package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Redraws the exp and gold labels from the values stored on them through D0.
 */
class RefreshCountersAction implements TimerCallback {
  final TickCallback stageHolder;

  RefreshCountersAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    stageHolder.stageRun.encounter.battle.expValueLabel.setText("" + stageHolder.stageRun.encounter.battle.expValueLabel.getTag());
    stageHolder.stageRun.encounter.battle.expValueLabel.setScaleCenterX(stageHolder.stageRun.encounter.battle.expValueLabel.getX());
    stageHolder.stageRun.encounter.battle.goldValueLabel.setText(stageHolder.stageRun.encounter.battle.goldValueLabel.getTag() + "");
    stageHolder.stageRun.encounter.battle.goldValueLabel.setScaleCenterX(stageHolder.stageRun.encounter.battle.goldValueLabel.getX());
  }
}
