package jp.welbefen;

import particle.ParticleSystem;
import timer.Callback;
import timer.TimedEvent;

/**
 * Detaches the particle system whenever its timed event fires.
 */
class RemoveEffectAction implements Callback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;

	RemoveEffectAction(SkillEffectSequence sequence, ParticleSystem particles) {
		this.sequence = sequence;
		this.particles = particles;
	}

	@Override
	public void call(TimedEvent event) {
		particles.detachSelf();
	}
}
