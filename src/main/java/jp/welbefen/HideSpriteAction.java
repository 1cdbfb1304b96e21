package jp.welbefen;

import timer.Callback;
import timer.TimedEvent;

/**
 * Only hides the label when the timer fires; it stays attached.
 */
class HideSpriteAction implements Callback {
	final HitEffectAction hitAction;
	final g2.b_2 label;

	HideSpriteAction(HitEffectAction hitAction, g2.b_2 label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void call(TimedEvent event) {
		label.setVisible(false);
	}
}
