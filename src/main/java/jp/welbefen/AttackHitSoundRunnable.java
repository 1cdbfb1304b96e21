package jp.welbefen;

/**
 * Shows the follow-up chosen by the hit item's phase.
 */
class AttackHitSoundRunnable implements Runnable {
   final HitAction hit;

   AttackHitSoundRunnable(HitAction hit) {
      this.hit = hit;
   }

   @Override
   public void run() {
      // Phase 2 shows the cue action. Any other phase shows the damage sound.
      if (this.hit.item.phase == 2) {
         this.hit.attack.scene.activity.playSound(this.hit.attack.scene.magicDamageSound);
      } else {
         this.hit.attack.scene.activity.playSound(this.hit.attack.scene.damageSound);
      }
   }
}
