/*
 * When its timer fires, sets up the given particle system as an additive trail whose particles get
 * random starting velocities, an expiry value of 4, and alpha and rotation modifiers, then adds
 * the system as a child of the parent sprite.
 */
package jp.welbefen;

import android.opengl.GLES20;
import particles.AccelerationInitializer;
import particles.AlphaParticleModifier;
import particles.BlendFunctionInitializer;
import particles.ExpireInitializer;
import particles.ParticleSystem;
import particles.RotationParticleModifier;
import particles.VelocityInitializer;
import sprite.Sprite;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Everything is configured before attaching to parent; differs from EnemyStarTrailSetup only in a
 * ±50 velocity range and a vertical acceleration of -500.
 */
class EnemyShootingStarTrailSetup implements TimerCallback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;
	final Sprite parent;

	EnemyShootingStarTrailSetup(SkillEffectSequence sequence, ParticleSystem particles, Sprite parent) {
		this.sequence = sequence;
		this.particles = particles;
		this.parent = parent;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		// GL_SRC_ALPHA with GL_ONE adds each particle's alpha-weighted colour onto what is already
		// drawn, so overlapping particles brighten instead of covering each other.
		particles.addParticleInitializer(new BlendFunctionInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particles.addParticleInitializer(new VelocityInitializer(-50f, 50f, -50f, 50f));
		// An x acceleration of 0 leaves each particle's x velocity at its initial random value;
		// only the y velocity changes, falling by 500 per time unit.
		particles.addParticleInitializer(new AccelerationInitializer(0, -500));
		particles.addParticleInitializer(new ExpireInitializer(4));
		particles.addParticleModifier(new AlphaParticleModifier(0, 0.9f, 1, 0));
		particles.addParticleModifier(new RotationParticleModifier(0, 0.9f, 0, 180));
		parent.attachChild(particles);
	}
}
