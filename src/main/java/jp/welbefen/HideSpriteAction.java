package jp.welbefen;

import text.Text;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Only hides the label when the timer fires; it stays attached.
 */
class HideSpriteAction implements TimerCallback {
	final HitEffectAction hitAction;
	final Text label;

	HideSpriteAction(HitEffectAction hitAction, Text label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		label.setVisible(false);
	}
}
