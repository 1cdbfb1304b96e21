package jp.welbefen;

class BossMusic5Runnable implements Runnable {
	final EnemyKilledAction killAction;

	BossMusic5Runnable(EnemyKilledAction tick) {
		this.killAction = tick;
	}

	/**
	 * bossMusic5 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		killAction.resolver.action.scene.activity.setBgm(killAction.resolver.action.scene.bossMusic5);
	}
}
