package jp.welbefen;

import text.Text;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Makes the label invisible when fired; it is not removed.
 */
class HideIconAction implements TimerCallback {
	final HitEffectAction hitAction;
	final Text label;

	HideIconAction(HitEffectAction hitAction, Text label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		label.setVisible(false);
	}
}
