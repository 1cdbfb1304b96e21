package jp.welbefen;

import o1.a_2;
import o1.b_2;
import sprite.Sprite;

class CleanupAction implements a_2 {
  final TickCallback stageHolder;
  final Sprite actor;
  final Sprite panel;

  CleanupAction(TickCallback outer, Sprite actor, Sprite panel) {
    this.stageHolder = outer;
    this.actor = actor;
    this.panel = panel;
  }

  @Override public void a(b_2 t) {
    // actor may be null and is then skipped. panel must not be null.
    if (this.actor != null) {
      this.actor.detachSelf();
    }
    stageHolder.stageRun.encounter.battle.gakeShadow.setVisible(false);
    this.panel.detachSelf();
    // Every entry in effectSprites is processed, but the list itself is not emptied here.
    for (Sprite p : stageHolder.stageRun.encounter.battle.effectSprites) {
      p.detachSelf();
    }
  }
}
