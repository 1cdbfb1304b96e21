package jp.welbefen;

class ShowSkillDRunnable implements Runnable {
	final TickCallback tick;

	ShowSkillDRunnable(TickCallback tick) {
		this.tick = tick;
	}

	/**
	 * bossMusic4 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		tick.resolver.effect.scene.activity.setBgm(tick.resolver.effect.scene.bossMusic4);
	}
}
