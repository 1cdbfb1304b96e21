package jp.welbefen;

class ShowSkillERunnable implements Runnable {
	final TickCallback tick;

	ShowSkillERunnable(TickCallback tick) {
		this.tick = tick;
	}

	/**
	 * bossMusic5 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		tick.resolver.effect.scene.activity.setBgm(tick.resolver.effect.scene.bossMusic5);
	}
}
