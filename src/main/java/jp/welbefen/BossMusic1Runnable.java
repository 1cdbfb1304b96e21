/*
 * Runnable holding only an EnemyKilledAction, which posts it with runOnUiThread when the last
 * wave's boss has kind 1.
 */
package jp.welbefen;

class BossMusic1Runnable implements Runnable {
	final EnemyKilledAction killAction;

	BossMusic1Runnable(EnemyKilledAction killAction) {
		this.killAction = killAction;
	}

	/**
	 * bossMusic1 is read at run time and started as the background music.
	 */
	@Override
	public void run() {
		killAction.resolver.action.scene.activity.setBgm(killAction.resolver.action.scene.bossMusic1);
	}
}
