package jp.welbefen;

import c2.e_2;
import o1.a_2;
import o1.b_2;

class CleanupAction implements a_2 {
  final TickCallback stageHolder;
  final e_2 actor;
  final e_2 panel;

  CleanupAction(TickCallback outer, e_2 actor, e_2 panel) {
    this.stageHolder = outer;
    this.actor = actor;
    this.panel = panel;
  }

  @Override public void a(b_2 t) {
    // actor may be null and is then skipped. panel must not be null.
    if (this.actor != null) {
      this.actor.v0();
    }
    stageHolder.stageRun.encounter.battle.gakeShadow.setVisible(false);
    this.panel.v0();
    // Every entry in effectSprites is processed, but the list itself is not emptied here.
    for (e_2 p : stageHolder.stageRun.encounter.battle.effectSprites) {
      p.v0();
    }
  }
}
