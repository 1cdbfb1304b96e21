/*
 * When its timer fires, picks a trail colour and a horizontal acceleration from the
 * SkillEffectSequence flags, then adds blend, colour, velocity, acceleration and expiry
 * initializers plus alpha and rotation modifiers to the particle system and attaches it to the
 * parent sprite.
 */
package jp.welbefen;

import android.opengl.GLES20;
import particles.AccelerationInitializer;
import particles.AlphaParticleModifier;
import particles.BlendFunctionInitializer;
import particles.ColorInitializer;
import particles.ExpireInitializer;
import particles.ParticleSystem;
import particles.RgbColor;
import particles.RotationParticleModifier;
import particles.VelocityInitializer;
import sprite.Sprite;
import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Later flags win the colour: wide over pink over green over red.
 */
class EnemySkillTrailSetup implements TimerCallback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;
	final Sprite parent;

	EnemySkillTrailSetup(SkillEffectSequence sequence, ParticleSystem particles, Sprite parent) {
		this.sequence = sequence;
		this.particles = particles;
		this.parent = parent;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		RgbColor color;
		float accelerationX;
		if (sequence.drainSword) {
			color = new RgbColor(1, 0, 0);
			// The x acceleration is 500 for the Drain Sword, 200 for Single Blow, otherwise 10;
			// with no colour flag ColorInitializer receives null.
			accelerationX = 500;
		} else {
			color = null;
			accelerationX = 10;
		}
		// Each flag check overwrites color without testing the earlier ones, so with drainSword
		// and poisonBlade both set the colour is (1, 0, 1) while accelerationX stays 500.
		if (sequence.resetSword) {
			color = new RgbColor(0, 1, 0);
		}
		if (sequence.poisonBlade) {
			color = new RgbColor(1, 0, 1);
		}
		// singleBlow is checked last, so its 200 replaces drainSword's 500 whenever both flags are
		// set.
		if (sequence.singleBlow) {
			color = new RgbColor(1, 0, 1);
			accelerationX = 200;
		}
		particles.addParticleInitializer(new BlendFunctionInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particles.addParticleInitializer(new ColorInitializer(color));
		particles.addParticleInitializer(new VelocityInitializer(-50f, 50f, -50f, 50f));
		// The y acceleration is a fixed 10 whatever the flags are.
		particles.addParticleInitializer(new AccelerationInitializer(accelerationX, 10));
		particles.addParticleInitializer(new ExpireInitializer(4));
		particles.addParticleModifier(new AlphaParticleModifier(0, 1.2f, 1, 0));
		particles.addParticleModifier(new RotationParticleModifier(0, 0.9f, 0, 180));
		parent.attachChild(particles);
	}
}
