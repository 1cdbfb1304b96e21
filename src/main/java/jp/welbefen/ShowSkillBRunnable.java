package jp.welbefen;

class ShowSkillBRunnable implements Runnable {
	final TickCallback tick;

	ShowSkillBRunnable(TickCallback tick) {
		this.tick = tick;
	}

	/**
	 * bossMusic2 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		tick.resolver.effect.scene.activity.setBgm(tick.resolver.effect.scene.bossMusic2);
	}
}
