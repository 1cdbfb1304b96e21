package jp.welbefen;

import text.Text;
import timer.Callback;
import timer.TimedEvent;

/**
 * Hides the label on the timed event without detaching it.
 */
class HideGaugeAction implements Callback {
	final HitEffectAction hitAction;
	final Text label;

	HideGaugeAction(HitEffectAction hitAction, Text label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void call(TimedEvent event) {
		label.setVisible(false);
	}
}
