package jp.welbefen;

class ShowSlotARunnable implements Runnable{
	final StageStartAction stage;

	ShowSlotARunnable(StageStartAction stage) {
		this.stage = stage;
	}

	/**
	 * bossMusic1 is read through stage.tick at run time, and passed to M.
	 */
	@Override
	public void run() {
		stage.tick.resolver.effect.scene.activity.setBgm(stage.tick.resolver.effect.scene.bossMusic1);
	}
}
