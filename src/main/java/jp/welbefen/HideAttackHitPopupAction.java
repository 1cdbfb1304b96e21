/*
 * Holds a HitAction and a Text label from its creator; every firing of its timer calls
 * setVisible(false) on that label and leaves it attached to its parent.
 */
package jp.welbefen;

import text.Text;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Hides the given label once its timed event fires.
 */
class HideAttackHitPopupAction implements TimerCallback {
   final Text label;
   final HitAction hit;

   HideAttackHitPopupAction(HitAction hit, Text label) {
      this.hit = hit;
      this.label = label;
   }

   @Override
   public void onTimePassed(TimerHandler event) {
      this.label.setVisible(false);
   }
}
