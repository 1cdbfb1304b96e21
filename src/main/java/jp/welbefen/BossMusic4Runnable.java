package jp.welbefen;

class BossMusic4Runnable implements Runnable {
	final EnemyKilledAction killAction;

	BossMusic4Runnable(EnemyKilledAction tick) {
		this.killAction = tick;
	}

	/**
	 * bossMusic4 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		killAction.resolver.action.scene.activity.setBgm(killAction.resolver.action.scene.bossMusic4);
	}
}
