package jp.welbefen;

class ShowSkillCRunnable implements Runnable {
	final TickHandler tick;

	ShowSkillCRunnable(TickHandler tick) {
		this.tick = tick;
	}

	/**
	 * bossVoice3 is read at run time. This uses M, not N.
	 */
	@Override
	public void run() {
		tick.resolver.effect.scene.activity.M(tick.resolver.effect.scene.bossVoice3);
	}
}
