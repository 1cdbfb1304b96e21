package jp.welbefen;

import timer.Callback;
import timer.TimedEvent;

/**
 * Destroys the given effect sprite once its timed event fires.
 */
class ReleaseEffect implements Callback {
   final BattleScene.EffectSprite effect;
   final HitAction hit;

   ReleaseEffect(HitAction hit, BattleScene.EffectSprite effect) {
      this.hit = hit;
      this.effect = effect;
   }

   @Override
   public void invoke(TimedEvent event) {
      this.effect.detachSelf();
   }
}
