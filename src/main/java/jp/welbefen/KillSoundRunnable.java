package jp.welbefen;

class KillSoundRunnable implements Runnable{
	final EnemyKilledAction killAction;

	KillSoundRunnable(EnemyKilledAction tick) {
		this.killAction = tick;
	}

	@Override
	public void run() {
		// isTutorial takes priority over enemyStats.c. Outside the tutorial, a c of 0 goes to
		// taosuSound and any other value to taosu2Sound.
		if (killAction.resolver.effect.scene.isTutorial)
			killAction.resolver.effect.scene.activity.playSound(killAction.resolver.effect.scene.magicDamageSound);
		else if (killAction.resolver.effect.scene.enemyStats.kind == 0)
			killAction.resolver.effect.scene.activity.playSound(killAction.resolver.effect.scene.taosuSound);
		else
			killAction.resolver.effect.scene.activity.playSound(killAction.resolver.effect.scene.taosu2Sound);
	}
}
