/*
 * Runnable that plays the scene's damage sound through the scene's activity, reaching both through
 * the resolver it holds.
 */
package jp.welbefen;

class WeaponHitSoundRunnable implements Runnable {
	final AttackResolver resolver;

	WeaponHitSoundRunnable(AttackResolver resolver) {
		this.resolver = resolver;
	}

	/**
	 * damageSound is read when run() executes, not when this is built.
	 */
	@Override
	public void run() {
		resolver.action.scene.activity.playSound(resolver.action.scene.damageSound);
	}
}
