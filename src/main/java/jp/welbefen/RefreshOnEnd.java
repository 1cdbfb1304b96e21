package jp.welbefen;

import timer.Callback;
import timer.TimedEvent;

/**
 * Sets the player's animation for its HP and ailment when its timed event fires.
 */
class RefreshOnEnd implements Callback {
   final HitAction hit;

   RefreshOnEnd(HitAction hit) {
      this.hit = hit;
   }

   @Override
   public void invoke(TimedEvent event) {
      this.hit.attack.scene.updatePlayerAnimation();
   }
}
