package jp.welbefen;

class ArenaBossMusic3Runnable implements Runnable {
	final NextEnemyAction nextEnemy;

	ArenaBossMusic3Runnable(NextEnemyAction stage) {
		this.nextEnemy = stage;
	}

	/**
	 * bossMusic3 is read through stage.tick at run time, and passed to M.
	 */
	@Override
	public void run() {
		nextEnemy.killAction.resolver.action.scene.activity.setBgm(nextEnemy.killAction.resolver.action.scene.bossMusic3);
	}
}
