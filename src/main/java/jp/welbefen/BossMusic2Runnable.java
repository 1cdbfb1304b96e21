package jp.welbefen;

class BossMusic2Runnable implements Runnable {
	final EnemyKilledAction killAction;

	BossMusic2Runnable(EnemyKilledAction tick) {
		this.killAction = tick;
	}

	/**
	 * bossMusic2 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		killAction.resolver.action.scene.activity.setBgm(killAction.resolver.action.scene.bossMusic2);
	}
}
