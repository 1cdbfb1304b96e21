package jp.welbefen;

import particles.ParticleSystem;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Removes the particle system once the timer reaches this event.
 */
class ClearEffectAction implements TimerCallback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;

	ClearEffectAction(SkillEffectSequence sequence, ParticleSystem particles) {
		this.sequence = sequence;
		this.particles = particles;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		particles.detachSelf();
	}
}
