package jp.welbefen;

import o1.a_2;
import o1.b_2;

class IncrementJuelAction implements a_2 {
  final TickCallback stageHolder;

  IncrementJuelAction(TickCallback outer) {
    this.stageHolder = outer;
  }

  @Override public void a(b_2 t) {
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
