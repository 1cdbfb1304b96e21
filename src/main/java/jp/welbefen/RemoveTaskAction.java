package jp.welbefen;

import timer.Callback;
import timer.TimedEvent;

/**
 * Removes the effect sprite from its parent once the event fires.
 */
class RemoveTaskAction implements Callback {
	final HitEffectAction hitAction;
	final BattleScene.EffectSprite effect;

	RemoveTaskAction(HitEffectAction hitAction, BattleScene.EffectSprite effect) {
		this.hitAction = hitAction;
		this.effect = effect;
	}

	@Override
	public void call(TimedEvent event) {
		effect.detachSelf();
	}
}
