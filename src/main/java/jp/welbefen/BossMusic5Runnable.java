/*
 * Runnable holding only an EnemyKilledAction, which posts it with runOnUiThread when the last
 * wave's boss has kind 5.
 */
package jp.welbefen;

class BossMusic5Runnable implements Runnable {
	final EnemyKilledAction killAction;

	BossMusic5Runnable(EnemyKilledAction killAction) {
		this.killAction = killAction;
	}

	/**
	 * bossMusic5 is read at run time and started as the background music.
	 */
	@Override
	public void run() {
		killAction.resolver.action.scene.activity.setBgm(killAction.resolver.action.scene.bossMusic5);
	}
}
