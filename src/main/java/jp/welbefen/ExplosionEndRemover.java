package jp.welbefen;

import particles.ParticleSystem;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Ends the particle effect by detaching its system when the event fires.
 */
class ExplosionEndRemover implements TimerCallback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;

	ExplosionEndRemover(SkillEffectSequence sequence, ParticleSystem particles) {
		this.sequence = sequence;
		this.particles = particles;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		particles.detachSelf();
	}
}
