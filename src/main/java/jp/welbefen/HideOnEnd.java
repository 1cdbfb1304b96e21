package jp.welbefen;

import text.Text;
import timer.Callback;
import timer.TimedEvent;

/**
 * Hides the given label once its timed event fires.
 */
class HideOnEnd implements Callback {
   final Text label;
   final HitAction hit;

   HideOnEnd(HitAction hit, Text label) {
      this.hit = hit;
      this.label = label;
   }

   @Override
   public void invoke(TimedEvent event) {
      this.label.setVisible(false);
   }
}
