/*
 * Timer callback that raises the count stored as the scene's takaraValueLabel tag by one and
 * redraws the label.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class IncrementTakaraAction implements TimerCallback {
  final EnemyKilledAction killAction;

  IncrementTakaraAction(EnemyKilledAction killAction) {
    this.killAction = killAction;
  }

  @Override public void onTimePassed(TimerHandler t) {
    // The tag is updated first, so the text written next shows the incremented value.
    killAction.resolver.action.scene.takaraValueLabel.setTag(killAction.resolver.action.scene.takaraValueLabel.getTag() + 1);
    killAction.resolver.action.scene.takaraValueLabel.setText("" + killAction.resolver.action.scene.takaraValueLabel.getTag());
  }
}
