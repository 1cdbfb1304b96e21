package jp.welbefen;

class BossMusic1Runnable implements Runnable {
	final EnemyKilledAction killAction;

	BossMusic1Runnable(EnemyKilledAction tick) {
		this.killAction = tick;
	}

	/**
	 * bossMusic1 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		killAction.resolver.action.scene.activity.setBgm(killAction.resolver.action.scene.bossMusic1);
	}
}
