/*
 * Runnable that plays the scene's damage sound through its activity, reaching the scene through
 * the HitEffectAction's sequence.
 */
package jp.welbefen;

/**
 * Reads damageSound when run, not when this runnable was created.
 */
class SkillHitSoundRunnable implements Runnable {
	final HitEffectAction hitAction;

	SkillHitSoundRunnable(HitEffectAction hitAction) {
		this.hitAction = hitAction;
	}

	@Override
	public void run() {
		hitAction.sequence.scene.activity.playSound(hitAction.sequence.scene.damageSound);
	}
}
