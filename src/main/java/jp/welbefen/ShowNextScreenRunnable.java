package jp.welbefen;

class ShowNextScreenRunnable implements Runnable{
	final TickCallback tick;

	ShowNextScreenRunnable(TickCallback tick) {
		this.tick = tick;
	}

	@Override
	public void run() {
		// isTutorial takes priority over enemyStats.c. Outside the tutorial, a c of 0 goes to
		// taosuSound and any other value to taosu2Sound.
		if (tick.resolver.effect.scene.isTutorial)
			tick.resolver.effect.scene.activity.playSound(tick.resolver.effect.scene.cueAction);
		else if (tick.resolver.effect.scene.enemyStats.kind == 0)
			tick.resolver.effect.scene.activity.playSound(tick.resolver.effect.scene.taosuSound);
		else
			tick.resolver.effect.scene.activity.playSound(tick.resolver.effect.scene.taosu2Sound);
	}
}
