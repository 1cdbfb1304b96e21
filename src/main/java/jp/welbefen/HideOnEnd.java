package jp.welbefen;

import text.TextLabel;
import timer.Callback;
import timer.TimedEvent;

/**
 * Hides the given label once its timed event fires.
 */
class HideOnEnd implements Callback {
   final TextLabel label;
   final HitAction hit;

   HideOnEnd(HitAction hit, TextLabel label) {
      this.hit = hit;
      this.label = label;
   }

   @Override
   public void invoke(TimedEvent event) {
      this.label.setVisible(false);
   }
}
