package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class IncrementJuelAction implements TimerCallback {
  final EnemyKilledAction killAction;

  IncrementJuelAction(EnemyKilledAction outer) {
    this.killAction = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    int magic = 1;
    if (killAction.stageRun.encounter.battle.enemyIndex == 93) {
      // Math.random()*2+1 falls in [1, 3), and the int cast truncates it, so comboCount 93 adds 1
      // or 2.
      magic = (int) (Math.random() * 2 + 1);
    }
    killAction.stageRun.encounter.battle.juelValueLabel.setTag(killAction.stageRun.encounter.battle.juelValueLabel.getTag() + magic);
    killAction.stageRun.encounter.battle.juelValueLabel.setText("" + killAction.stageRun.encounter.battle.juelValueLabel.getTag());
  }
}
