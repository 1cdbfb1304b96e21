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
		killAction.resolver.effect.scene.activity.setBgm(killAction.resolver.effect.scene.bossMusic5);
	}
}
