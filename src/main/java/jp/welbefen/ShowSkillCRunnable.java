package jp.welbefen;

class ShowSkillCRunnable implements Runnable {
	final TickCallback tick;

	ShowSkillCRunnable(TickCallback tick) {
		this.tick = tick;
	}

	/**
	 * bossMusic3 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		tick.resolver.effect.scene.activity.setBgm(tick.resolver.effect.scene.bossMusic3);
	}
}
