package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class IncrementJuelAction implements TimerCallback {
  final TickCallback stageHolder;

  IncrementJuelAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    int magic = 1;
    if (stageHolder.stageRun.encounter.battle.comboCount == 93) {
      // Math.random()*2+1 falls in [1, 3), and the int cast truncates it, so comboCount 93 adds 1
      // or 2.
      magic = (int) (Math.random() * 2 + 1);
    }
    stageHolder.stageRun.encounter.battle.juelValueLabel.setTag(stageHolder.stageRun.encounter.battle.juelValueLabel.getTag() + magic);
    stageHolder.stageRun.encounter.battle.juelValueLabel.setText("" + stageHolder.stageRun.encounter.battle.juelValueLabel.getTag());
  }
}
