package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Sets the player's animation for its HP and ailment when its timed event fires.
 */
class RefreshOnEnd implements TimerCallback {
   final HitAction hit;

   RefreshOnEnd(HitAction hit) {
      this.hit = hit;
   }

   @Override
   public void onTimePassed(TimerHandler event) {
      this.hit.attack.scene.updatePlayerAnimation();
   }
}
