package jp.welbefen;

import timer.Callback;
import timer.TimedEvent;

/**
 * Makes the label invisible when fired; it is not removed.
 */
class HideIconAction implements Callback {
	final HitEffectAction hitAction;
	final g2.b_2 label;

	HideIconAction(HitEffectAction hitAction, g2.b_2 label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void call(TimedEvent event) {
		label.setVisible(false);
	}
}
