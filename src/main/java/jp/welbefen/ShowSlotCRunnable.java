package jp.welbefen;

class ShowSlotCRunnable implements Runnable {
	final StageStartAction stage;

	ShowSlotCRunnable(StageStartAction stage) {
		this.stage = stage;
	}

	/**
	 * bossMusic3 is read through stage.tick at run time, and passed to M.
	 */
	@Override
	public void run() {
		stage.tick.resolver.effect.scene.activity.setBgm(stage.tick.resolver.effect.scene.bossMusic3);
	}
}
