/*
 * When its timer fires, hides the scene's partner enemy sprite, reaching it through the kill
 * action's resolver and action; only visibility changes, so the sprite stays attached.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Only hides enemyPartnerSprite; the tag marker set at slide-in stays unchanged.
 */
class HideEnemyPartnerAction implements TimerCallback {
  final EnemyKilledAction killAction;

  HideEnemyPartnerAction(EnemyKilledAction killAction) {
    this.killAction = killAction;
  }

  @Override public void onTimePassed(TimerHandler t) {
    killAction.resolver.action.scene.enemyPartnerSprite.setVisible(false);
  }
}
