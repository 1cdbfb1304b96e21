package jp.welbefen;

import text.TextLabel;
import timer.Callback;
import timer.TimedEvent;

/**
 * Makes the label invisible when fired; it is not removed.
 */
class HideIconAction implements Callback {
	final HitEffectAction hitAction;
	final TextLabel label;

	HideIconAction(HitEffectAction hitAction, TextLabel label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void call(TimedEvent event) {
		label.setVisible(false);
	}
}
