/*
 * Timer callback holding a HitEffectAction and a label; each time its timer fires it sets that
 * label invisible, and repeated firings just leave it hidden.
 */
package jp.welbefen;

import text.Text;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Hides the label on the timed event without detaching it.
 */
class HideSkillHitPopupAction implements TimerCallback {
	final HitEffectAction hitAction;
	final Text label;

	HideSkillHitPopupAction(HitEffectAction hitAction, Text label) {
		this.hitAction = hitAction;
		this.label = label;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		label.setVisible(false);
	}
}
