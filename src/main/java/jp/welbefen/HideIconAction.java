package jp.welbefen;

import text.Text;
import timer.Callback;
import timer.TimedEvent;

/**
 * Makes the label invisible when fired; it is not removed.
 */
class HideIconAction implements Callback {
	final HitEffectAction hitAction;
	final Text label;

	HideIconAction(HitEffectAction hitAction, Text label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void call(TimedEvent event) {
		label.setVisible(false);
	}
}
