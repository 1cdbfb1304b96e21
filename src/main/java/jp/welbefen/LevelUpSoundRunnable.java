/*
 * Runnable that plays the scene's level-up jingle through its activity, reached through the
 * EnemyKilledAction it was built with.
 */
package jp.welbefen;

class LevelUpSoundRunnable implements Runnable{
	final EnemyKilledAction killAction;

	LevelUpSoundRunnable(EnemyKilledAction killAction) {
		this.killAction = killAction;
	}

	/**
	 * levelUpJingle is read when run() executes, not at construction.
	 */
	@Override
	public void run() {
		killAction.resolver.action.scene.activity.playSound(killAction.resolver.action.scene.levelUpJingle);
	}
}
