package jp.welbefen;

import particle.ParticleSystem;
import timer.Callback;
import timer.TimedEvent;

/**
 * Removes the particle system once the timer reaches this event.
 */
class ClearEffectAction implements Callback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;

	ClearEffectAction(SkillEffectSequence sequence, ParticleSystem particles) {
		this.sequence = sequence;
		this.particles = particles;
	}

	@Override
	public void call(TimedEvent event) {
		particles.detachSelf();
	}
}
