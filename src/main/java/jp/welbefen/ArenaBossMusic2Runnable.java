package jp.welbefen;

class ArenaBossMusic2Runnable implements Runnable {
	final NextEnemyAction nextEnemy;

	ArenaBossMusic2Runnable(NextEnemyAction stage) {
		this.nextEnemy = stage;
	}

	/**
	 * bossMusic2 is read through stage.tick at run time, and passed to M.
	 */
	@Override
	public void run() {
		nextEnemy.killAction.resolver.action.scene.activity.setBgm(nextEnemy.killAction.resolver.action.scene.bossMusic2);
	}
}
