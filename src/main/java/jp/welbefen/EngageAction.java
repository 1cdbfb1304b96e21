/*
 * When its timer fires, marks the scene as engaged, reaching the scene through the kill action,
 * its resolver and that resolver's action.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Only sets engaged to true; nothing here clears it.
 */
class EngageAction implements TimerCallback {
  final EnemyKilledAction killAction;

  EngageAction(EnemyKilledAction killAction) {
    this.killAction = killAction;
  }

  @Override public void onTimePassed(TimerHandler t) {
    killAction.resolver.action.scene.engaged = true;
  }
}
