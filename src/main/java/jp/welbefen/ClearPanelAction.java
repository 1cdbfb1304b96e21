package jp.welbefen;

import sprite.Sprite;
import timer.TimerCallback;
import timer.TimerHandler;

class ClearPanelAction implements TimerCallback{
	final TickCallback tick;
	final Sprite panel;

	ClearPanelAction(TickCallback tick, Sprite panel) {
		this.tick = tick;
		this.panel = panel;
	}

	/**
	 * Calls v0 on the panel captured at construction; r is ignored.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		panel.detachSelf();
	}
}
