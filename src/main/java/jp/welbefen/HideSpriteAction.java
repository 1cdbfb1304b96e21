package jp.welbefen;

import text.TextLabel;
import timer.Callback;
import timer.TimedEvent;

/**
 * Only hides the label when the timer fires; it stays attached.
 */
class HideSpriteAction implements Callback {
	final HitEffectAction hitAction;
	final TextLabel label;

	HideSpriteAction(HitEffectAction hitAction, TextLabel label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void call(TimedEvent event) {
		label.setVisible(false);
	}
}
