package jp.welbefen;

class ShowMainRunnable implements Runnable {
	final AttackResolver resolver;

	ShowMainRunnable(AttackResolver resolver) {
		this.resolver = resolver;
	}

	/**
	 * damageSound is read when run() executes, not when this is built.
	 */
	@Override
	public void run() {
		resolver.effect.scene.activity.playSound(resolver.effect.scene.damageSound);
	}
}
