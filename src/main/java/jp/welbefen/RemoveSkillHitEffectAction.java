/*
 * Timer callback that removes a skill hit effect sprite when its timer fires, holding the
 * HitEffectAction alongside the sprite it detaches.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Removes the effect sprite from its parent once the event fires.
 */
class RemoveSkillHitEffectAction implements TimerCallback {
	final HitEffectAction hitAction;
	final BattleScene.EffectSprite effect;

	RemoveSkillHitEffectAction(HitEffectAction hitAction, BattleScene.EffectSprite effect) {
		this.hitAction = hitAction;
		this.effect = effect;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		effect.detachSelf();
	}
}
