/*
 * Timer callback that adds a gain to the count stored as the scene's juelValueLabel tag, then
 * rebuilds the label text from that tag.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class IncrementJuelAction implements TimerCallback {
  final EnemyKilledAction killAction;

  IncrementJuelAction(EnemyKilledAction killAction) {
    this.killAction = killAction;
  }

  @Override public void onTimePassed(TimerHandler t) {
    // The gain is 1 for every enemyIndex other than 93.
    int gain = 1;
    if (killAction.resolver.action.scene.enemyIndex == 93) {
      // Math.random()*2+1 falls in [1, 3), and the int cast truncates it, so enemyIndex 93 adds 1
      // or 2.
      gain = (int) (Math.random() * 2 + 1);
    }
    // The tag holds the running total, and the next line redraws the text from it, so the text
    // shows the new total.
    killAction.resolver.action.scene.juelValueLabel.setTag(killAction.resolver.action.scene.juelValueLabel.getTag() + gain);
    killAction.resolver.action.scene.juelValueLabel.setText("" + killAction.resolver.action.scene.juelValueLabel.getTag());
  }
}
