/*
 * Timer callback holding only a NextEnemyAction; when its timer fires, it reaches the scene
 * through killAction, resolver and action, and drives enemyAnimSprite from there.
 */
package jp.welbefen;

import app.resource.GameData;
import timer.TimerCallback;
import timer.TimerHandler;

class EnemyIdlePoseAction implements TimerCallback{
	final NextEnemyAction nextEnemy;

	EnemyIdlePoseAction(NextEnemyAction nextEnemy) {
		this.nextEnemy = nextEnemy;
	}

	/**
	 * Passes GameData.skillCombo5 to enemyAnimSprite.animate; enemyAnimSprite is read at call time.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		nextEnemy.killAction.resolver.action.scene.enemyAnimSprite.animate(GameData.skillCombo5);
	}
}
