/*
 * Runnable holding only an EnemyKilledAction, which posts it with runOnUiThread when the last
 * wave's boss has kind 3.
 */
package jp.welbefen;

class BossMusic3Runnable implements Runnable {
	final EnemyKilledAction killAction;

	BossMusic3Runnable(EnemyKilledAction killAction) {
		this.killAction = killAction;
	}

	/**
	 * bossMusic3 is read at run time and started as the background music.
	 */
	@Override
	public void run() {
		killAction.resolver.action.scene.activity.setBgm(killAction.resolver.action.scene.bossMusic3);
	}
}
