package jp.welbefen;

class ShowExpRunnable implements Runnable{
	final TickCallback tick;

	ShowExpRunnable(TickCallback tick) {
		this.tick = tick;
	}

	/**
	 * levelUpEffect is read when run() executes, not at construction.
	 */
	@Override
	public void run() {
		tick.resolver.effect.scene.activity.playSound(tick.resolver.effect.scene.levelUpEffect);
	}
}
