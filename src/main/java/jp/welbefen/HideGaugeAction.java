package jp.welbefen;

import timer.Callback;
import timer.TimedEvent;

/**
 * Hides the label on the timed event without detaching it.
 */
class HideGaugeAction implements Callback {
	final HitEffectAction hitAction;
	final g2.b_2 label;

	HideGaugeAction(HitEffectAction hitAction, g2.b_2 label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void call(TimedEvent event) {
		label.setVisible(false);
	}
}
