package jp.welbefen;

import text.Text;
import timer.Callback;
import timer.TimedEvent;

/**
 * Only hides the label when the timer fires; it stays attached.
 */
class HideSpriteAction implements Callback {
	final HitEffectAction hitAction;
	final Text label;

	HideSpriteAction(HitEffectAction hitAction, Text label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void call(TimedEvent event) {
		label.setVisible(false);
	}
}
