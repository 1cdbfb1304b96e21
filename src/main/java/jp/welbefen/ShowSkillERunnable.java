package jp.welbefen;

class ShowSkillERunnable implements Runnable {
	final TickHandler tick;

	ShowSkillERunnable(TickHandler tick) {
		this.tick = tick;
	}

	/**
	 * background is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		tick.resolver.effect.scene.activity.M(tick.resolver.effect.scene.background);
	}
}
