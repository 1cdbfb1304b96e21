/*
 * Timer callback that changes no stored value; it only rewrites the displayed texts and moves each
 * label's horizontal scale centre, reaching both labels through killAction.resolver.action.scene.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Redraws the exp and gold labels from the values stored on them through getTag().
 */
class RefreshCountersAction implements TimerCallback {
  final EnemyKilledAction killAction;

  RefreshCountersAction(EnemyKilledAction killAction) {
    this.killAction = killAction;
  }

  @Override public void onTimePassed(TimerHandler t) {
    killAction.resolver.action.scene.expValueLabel.setText("" + killAction.resolver.action.scene.expValueLabel.getTag());
    // After the text changes, the horizontal scale centre is set to the value getX() returns, so
    // later scaling of the exp label uses that point.
    killAction.resolver.action.scene.expValueLabel.setScaleCenterX(killAction.resolver.action.scene.expValueLabel.getX());
    killAction.resolver.action.scene.goldValueLabel.setText(killAction.resolver.action.scene.goldValueLabel.getTag() + "");
    // The gold label gets the same treatment as the exp label.
    killAction.resolver.action.scene.goldValueLabel.setScaleCenterX(killAction.resolver.action.scene.goldValueLabel.getX());
  }
}
