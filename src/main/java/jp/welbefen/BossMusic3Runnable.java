package jp.welbefen;

class BossMusic3Runnable implements Runnable {
	final EnemyKilledAction killAction;

	BossMusic3Runnable(EnemyKilledAction tick) {
		this.killAction = tick;
	}

	/**
	 * bossMusic3 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		killAction.resolver.action.scene.activity.setBgm(killAction.resolver.action.scene.bossMusic3);
	}
}
