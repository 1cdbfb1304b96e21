package jp.welbefen;

class ArenaBossMusic1Runnable implements Runnable{
	final NextEnemyAction nextEnemy;

	ArenaBossMusic1Runnable(NextEnemyAction stage) {
		this.nextEnemy = stage;
	}

	/**
	 * bossMusic1 is read through stage.tick at run time, and passed to M.
	 */
	@Override
	public void run() {
		nextEnemy.killAction.resolver.action.scene.activity.setBgm(nextEnemy.killAction.resolver.action.scene.bossMusic1);
	}
}
