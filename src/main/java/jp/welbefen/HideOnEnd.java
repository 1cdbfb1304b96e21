package jp.welbefen;

import timer.Callback;
import timer.TimedEvent;

/**
 * Hides the given label once its timed event fires.
 */
class HideOnEnd implements Callback {
   final g2.b_2 label;
   final HitAction hit;

   HideOnEnd(HitAction hit, g2.b_2 label) {
      this.hit = hit;
      this.label = label;
   }

   @Override
   public void invoke(TimedEvent event) {
      this.label.setVisible(false);
   }
}
