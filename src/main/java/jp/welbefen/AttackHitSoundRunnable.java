/*
 * Runnable holding a HitAction. It reads hit.item.phase only when run, then asks the activity
 * reached through hit.attack.scene to play one of the scene's two damage sounds.
 */
package jp.welbefen;

/**
 * Plays the hit sound chosen by the hit item's phase.
 */
class AttackHitSoundRunnable implements Runnable {
   final HitAction hit;

   AttackHitSoundRunnable(HitAction hit) {
      this.hit = hit;
   }

   @Override
   public void run() {
      // Phase 2 plays magicDamageSound. Any other phase plays damageSound.
      if (this.hit.item.phase == 2) {
         this.hit.attack.scene.activity.playSound(this.hit.attack.scene.magicDamageSound);
      } else {
         this.hit.attack.scene.activity.playSound(this.hit.attack.scene.damageSound);
      }
   }
}
