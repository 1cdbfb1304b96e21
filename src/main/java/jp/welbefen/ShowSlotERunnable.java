package jp.welbefen;

class ShowSlotERunnable implements Runnable{
	final StageStartAction stage;

	ShowSlotERunnable(StageStartAction stage) {
		this.stage = stage;
	}

	/**
	 * bossMusic5 is read through stage.tick at run time, and passed to M.
	 */
	@Override
	public void run() {
		stage.tick.resolver.effect.scene.activity.setBgm(stage.tick.resolver.effect.scene.bossMusic5);
	}
}
