package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Adds one to the count held on takaraValueLabel, then displays the new value.
 */
class IncrementTakaraAction implements TimerCallback {
  final EnemyKilledAction killAction;

  IncrementTakaraAction(EnemyKilledAction outer) {
    this.killAction = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    killAction.stageRun.encounter.battle.takaraValueLabel.setTag(killAction.stageRun.encounter.battle.takaraValueLabel.getTag() + 1);
    killAction.stageRun.encounter.battle.takaraValueLabel.setText("" + killAction.stageRun.encounter.battle.takaraValueLabel.getTag());
  }
}
