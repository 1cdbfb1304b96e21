/*
 * Timer callback that hides a text label when its TimerHandler fires; the label stays attached,
 * unlike the detachSelf removal callbacks, so only its visibility changes.
 */
package jp.welbefen;

import text.Text;
import timer.TimerCallback;
import timer.TimerHandler;

class HideWeaponHitPopupAction implements TimerCallback{
	final AttackResolver resolver;
	final Text label;

	HideWeaponHitPopupAction(AttackResolver resolver, Text label) {
		this.resolver = resolver;
		this.label = label;
	}

	/**
	 * Hides only the label captured at construction; r is ignored.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		label.setVisible(false);
	}
}
