package jp.welbefen;

/**
 * Shows the follow-up chosen by the hit item's phase.
 */
class ResultMenuRunnable implements Runnable {
   final HitAction hit;

   ResultMenuRunnable(HitAction hit) {
      this.hit = hit;
   }

   @Override
   public void run() {
      // Phase 2 shows the cue action. Any other phase shows the damage sound.
      if (this.hit.item.phase == 2) {
         this.hit.attack.scene.activity.playSound(this.hit.attack.scene.cueAction);
      } else {
         this.hit.attack.scene.activity.playSound(this.hit.attack.scene.damageSound);
      }
   }
}
