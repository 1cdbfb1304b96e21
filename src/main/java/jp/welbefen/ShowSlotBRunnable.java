package jp.welbefen;

class ShowSlotBRunnable implements Runnable {
	final StageStartAction stage;

	ShowSlotBRunnable(StageStartAction stage) {
		this.stage = stage;
	}

	/**
	 * bossMusic2 is read through stage.tick at run time, and passed to M.
	 */
	@Override
	public void run() {
		stage.tick.resolver.effect.scene.activity.setBgm(stage.tick.resolver.effect.scene.bossMusic2);
	}
}
