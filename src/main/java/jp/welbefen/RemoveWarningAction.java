/*
 * Timer callback that takes a panel sprite out of the scene graph when its TimerHandler fires,
 * using the panel passed in with the EnemyKilledAction.
 */
package jp.welbefen;

import sprite.Sprite;
import timer.TimerCallback;
import timer.TimerHandler;

class RemoveWarningAction implements TimerCallback{
	final EnemyKilledAction killAction;
	final Sprite panel;

	RemoveWarningAction(EnemyKilledAction killAction, Sprite panel) {
		this.killAction = killAction;
		this.panel = panel;
	}

	/**
	 * Calls detachSelf on the panel captured at construction; r is ignored.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		panel.detachSelf();
	}
}
