package jp.welbefen;

class ArenaBossMusic5Runnable implements Runnable{
	final NextEnemyAction nextEnemy;

	ArenaBossMusic5Runnable(NextEnemyAction stage) {
		this.nextEnemy = stage;
	}

	/**
	 * bossMusic5 is read through stage.tick at run time, and passed to M.
	 */
	@Override
	public void run() {
		nextEnemy.killAction.resolver.action.scene.activity.setBgm(nextEnemy.killAction.resolver.action.scene.bossMusic5);
	}
}
