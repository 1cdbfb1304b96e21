/*
 * Timer callback that tears down sprites once its delay passes: it detaches the actor and panel,
 * hides the scene's departingGake and detaches each drop sprite, all reached through
 * killAction.resolver.action.scene.
 */
package jp.welbefen;

import sprite.Sprite;
import timer.TimerCallback;
import timer.TimerHandler;

class CleanupAction implements TimerCallback {
  final EnemyKilledAction killAction;
  final Sprite actor;
  final Sprite panel;

  CleanupAction(EnemyKilledAction killAction, Sprite actor, Sprite panel) {
    this.killAction = killAction;
    this.actor = actor;
    this.panel = panel;
  }

  @Override public void onTimePassed(TimerHandler t) {
    // A null actor is skipped, but panel gets no such check.
    if (this.actor != null) {
      this.actor.detachSelf();
    }
    killAction.resolver.action.scene.departingGake.setVisible(false);
    this.panel.detachSelf();
    // Every entry in dropSprites is processed, but the list itself is not emptied here.
    for (Sprite p : killAction.resolver.action.scene.dropSprites) {
      p.detachSelf();
    }
  }
}
