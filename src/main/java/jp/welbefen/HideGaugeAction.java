package jp.welbefen;

import text.TextLabel;
import timer.Callback;
import timer.TimedEvent;

/**
 * Hides the label on the timed event without detaching it.
 */
class HideGaugeAction implements Callback {
	final HitEffectAction hitAction;
	final TextLabel label;

	HideGaugeAction(HitEffectAction hitAction, TextLabel label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void call(TimedEvent event) {
		label.setVisible(false);
	}
}
