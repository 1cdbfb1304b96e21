/*
 * Timer callback that takes an EffectSprite out of the scene graph when its TimerHandler fires,
 * holding the HitAction alongside it.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Destroys the given effect sprite once its timed event fires.
 */
class RemoveAttackHitEffectAction implements TimerCallback {
   final BattleScene.EffectSprite effect;
   final HitAction hit;

   RemoveAttackHitEffectAction(HitAction hit, BattleScene.EffectSprite effect) {
      this.hit = hit;
      this.effect = effect;
   }

   @Override
   public void onTimePassed(TimerHandler event) {
      this.effect.detachSelf();
   }
}
