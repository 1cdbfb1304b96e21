/*
 * Timer callback that removes a particle trail by detaching its ParticleSystem when the timer
 * fires, while keeping a SkillEffectSequence reference as a field.
 */
package jp.welbefen;

import particles.ParticleSystem;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Detaches the particle system whenever its timed event fires.
 */
class RemoveEnemyTrailAction implements TimerCallback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;

	RemoveEnemyTrailAction(SkillEffectSequence sequence, ParticleSystem particles) {
		this.sequence = sequence;
		this.particles = particles;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		particles.detachSelf();
	}
}
