/*
 * Timer callback holding only a HitAction; when its timer fires, it asks the scene reached through
 * hit.attack to update the player's animation.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Sets the player's animation for its HP and ailment when its timed event fires.
 */
class AttackHitPoseAction implements TimerCallback {
   final HitAction hit;

   AttackHitPoseAction(HitAction hit) {
      this.hit = hit;
   }

   @Override
   public void onTimePassed(TimerHandler event) {
      this.hit.attack.scene.updatePlayerAnimation();
   }
}
