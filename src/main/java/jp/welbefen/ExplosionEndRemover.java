package jp.welbefen;

import particle.ParticleSystem;
import timer.Callback;
import timer.TimedEvent;

/**
 * Ends the particle effect by detaching its system when the event fires.
 */
class ExplosionEndRemover implements Callback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;

	ExplosionEndRemover(SkillEffectSequence sequence, ParticleSystem particles) {
		this.sequence = sequence;
		this.particles = particles;
	}

	@Override
	public void call(TimedEvent event) {
		particles.detachSelf();
	}
}
