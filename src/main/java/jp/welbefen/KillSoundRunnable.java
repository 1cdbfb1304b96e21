/*
 * Runnable that plays one kill sound through the scene's activity. It reaches the scene through
 * the EnemyKilledAction chain when run, so the flags it tests are those current at run time rather
 * than at construction.
 */
package jp.welbefen;

class KillSoundRunnable implements Runnable{
	final EnemyKilledAction killAction;

	KillSoundRunnable(EnemyKilledAction killAction) {
		this.killAction = killAction;
	}

	@Override
	public void run() {
		// isTutorial takes priority over enemyStats.kind. Outside the tutorial, a kind of 0 goes to
		// taosuSound and any other value to taosu2Sound.
		if (killAction.resolver.action.scene.isTutorial)
			killAction.resolver.action.scene.activity.playSound(killAction.resolver.action.scene.magicDamageSound);
		else if (killAction.resolver.action.scene.enemyStats.kind == 0)
			killAction.resolver.action.scene.activity.playSound(killAction.resolver.action.scene.taosuSound);
		else
			killAction.resolver.action.scene.activity.playSound(killAction.resolver.action.scene.taosu2Sound);
	}
}
