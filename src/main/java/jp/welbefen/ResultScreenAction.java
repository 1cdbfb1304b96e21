package jp.welbefen;

import timer.Callback;
import timer.TimedEvent;

/**
 * Plays the scene's damage sound when its timed event fires.
 */
class ResultScreenAction implements Callback {
	final HitEffectAction hitAction;

	ResultScreenAction(HitEffectAction hitAction) {
		this.hitAction = hitAction;
	}

	@Override
	public void call(TimedEvent event) {
		hitAction.sequence.scene.updatePlayerAnimation();
	}
}
