/*
 * Runnable holding only a NextEnemyAction; when run, it follows the killAction chain to the scene
 * and switches the activity's background music.
 */
package jp.welbefen;

class ArenaBossMusic3Runnable implements Runnable {
	final NextEnemyAction nextEnemy;

	ArenaBossMusic3Runnable(NextEnemyAction nextEnemy) {
		this.nextEnemy = nextEnemy;
	}

	/**
	 * bossMusic3 is read through nextEnemy at run time and started as the background music.
	 */
	@Override
	public void run() {
		nextEnemy.killAction.resolver.action.scene.activity.setBgm(nextEnemy.killAction.resolver.action.scene.bossMusic3);
	}
}
