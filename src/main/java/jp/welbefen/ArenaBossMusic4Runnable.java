package jp.welbefen;

class ArenaBossMusic4Runnable implements Runnable {
	final NextEnemyAction nextEnemy;

	ArenaBossMusic4Runnable(NextEnemyAction stage) {
		this.nextEnemy = stage;
	}

	/**
	 * bossMusic4 is read through stage.tick at run time, and passed to M.
	 */
	@Override
	public void run() {
		nextEnemy.killAction.resolver.action.scene.activity.setBgm(nextEnemy.killAction.resolver.action.scene.bossMusic4);
	}
}
