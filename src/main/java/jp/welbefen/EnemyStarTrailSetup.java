/*
 * When its timer fires, adds blend, velocity, acceleration and expiry initializers plus alpha and
 * rotation modifiers to the particle system, then attaches it as a child of the parent sprite.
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
 * Everything is configured before attaching to parent; differs from EnemyShootingStarTrailSetup
 * only in a ±90 velocity range and a vertical acceleration of 100.
 */
class EnemyStarTrailSetup implements TimerCallback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;
	final Sprite parent;

	EnemyStarTrailSetup(SkillEffectSequence sequence, ParticleSystem particles, Sprite parent) {
		this.sequence = sequence;
		this.particles = particles;
		this.parent = parent;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		particles.addParticleInitializer(new BlendFunctionInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Both axes use the same range centred on zero, so the starting spread is symmetric about
		// the emitter.
		particles.addParticleInitializer(new VelocityInitializer(-90f, 90f, -90f, 90f));
		// With no x acceleration, each particle's x velocity keeps its initial value; only the y
		// velocity changes over its life.
		particles.addParticleInitializer(new AccelerationInitializer(0, 100));
		particles.addParticleInitializer(new ExpireInitializer(4));
		particles.addParticleModifier(new AlphaParticleModifier(0, 0.9f, 1, 0));
		particles.addParticleModifier(new RotationParticleModifier(0, 0.9f, 0, 180));
		parent.attachChild(particles);
	}
}
