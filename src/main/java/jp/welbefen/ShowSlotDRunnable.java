package jp.welbefen;

class ShowSlotDRunnable implements Runnable {
	final StageStartAction stage;

	ShowSlotDRunnable(StageStartAction stage) {
		this.stage = stage;
	}

	/**
	 * bossMusic4 is read through stage.tick at run time, and passed to M.
	 */
	@Override
	public void run() {
		stage.tick.resolver.effect.scene.activity.setBgm(stage.tick.resolver.effect.scene.bossMusic4);
	}
}
