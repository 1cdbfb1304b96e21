package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class SetPowerFlagAction implements TimerCallback {
	final TickCallback tick;

	SetPowerFlagAction(TickCallback tick) {
		this.tick = tick;
	}

	/**
	 * Only sets endPending to true; nothing here ever resets it.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		tick.resolver.effect.scene.endPending = true;
	}
}
