package jp.welbefen;

class ShowSkillARunnable implements Runnable {
	final TickCallback tick;

	ShowSkillARunnable(TickCallback tick) {
		this.tick = tick;
	}

	/**
	 * bossMusic1 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		tick.resolver.effect.scene.activity.setBgm(tick.resolver.effect.scene.bossMusic1);
	}
}
