/*
 * Timer callback that, each time its timer fires, has the resolver's scene refresh the enemy
 * animation; it keeps no state beyond the resolver.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

class WeaponHitPoseAction implements TimerCallback {
	final AttackResolver resolver;

	WeaponHitPoseAction(AttackResolver resolver) {
		this.resolver = resolver;
	}

	/**
	 * enemyStats is read at call time, not captured at construction.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		resolver.action.scene.updateEnemyAnimation(resolver.action.scene.enemyStats);
	}
}
