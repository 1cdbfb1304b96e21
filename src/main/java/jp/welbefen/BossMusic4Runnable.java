/*
 * Runnable holding only an EnemyKilledAction, which posts it with runOnUiThread when the last
 * wave's boss has kind 4.
 */
package jp.welbefen;

class BossMusic4Runnable implements Runnable {
	final EnemyKilledAction killAction;

	BossMusic4Runnable(EnemyKilledAction killAction) {
		this.killAction = killAction;
	}

	/**
	 * bossMusic4 is read at run time and started as the background music.
	 */
	@Override
	public void run() {
		killAction.resolver.action.scene.activity.setBgm(killAction.resolver.action.scene.bossMusic4);
	}
}
