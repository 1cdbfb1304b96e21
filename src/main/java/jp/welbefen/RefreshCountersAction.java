package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Redraws the exp and gold labels from the values stored on them through D0.
 */
class RefreshCountersAction implements TimerCallback {
  final EnemyKilledAction killAction;

  RefreshCountersAction(EnemyKilledAction outer) {
    this.killAction = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    killAction.stageRun.encounter.battle.expValueLabel.setText("" + killAction.stageRun.encounter.battle.expValueLabel.getTag());
    killAction.stageRun.encounter.battle.expValueLabel.setScaleCenterX(killAction.stageRun.encounter.battle.expValueLabel.getX());
    killAction.stageRun.encounter.battle.goldValueLabel.setText(killAction.stageRun.encounter.battle.goldValueLabel.getTag() + "");
    killAction.stageRun.encounter.battle.goldValueLabel.setScaleCenterX(killAction.stageRun.encounter.battle.goldValueLabel.getX());
  }
}
