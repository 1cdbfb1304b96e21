package jp.welbefen;

import sprite.Sprite;
import timer.TimerCallback;
import timer.TimerHandler;

class CleanupAction implements TimerCallback {
  final TickCallback stageHolder;
  final Sprite actor;
  final Sprite panel;

  CleanupAction(TickCallback outer, Sprite actor, Sprite panel) {
    this.stageHolder = outer;
    this.actor = actor;
    this.panel = panel;
  }

  @Override public void onTimePassed(TimerHandler t) {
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
