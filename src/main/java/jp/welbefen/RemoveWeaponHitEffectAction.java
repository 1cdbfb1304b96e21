/*
 * Timer callback that removes a hit effect once its timer fires; detachSelf takes the sprite out
 * of the scene graph rather than merely hiding it.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class RemoveWeaponHitEffectAction implements TimerCallback{
	final AttackResolver resolver;
	final BattleScene.EffectSprite effect;

	RemoveWeaponHitEffectAction(AttackResolver resolver, BattleScene.EffectSprite effect) {
		this.resolver = resolver;
		this.effect = effect;
	}

	/**
	 * Calls detachSelf on the EffectSprite captured at construction, not on a scene field.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		effect.detachSelf();
	}
}
