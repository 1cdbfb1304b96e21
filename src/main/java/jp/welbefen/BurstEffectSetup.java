package jp.welbefen;

import animation.LineWidth;
import animation.Rotate;
import animation.RotateY;
import initializer.BlendFunc;
import initializer.OrthoProjection;
import initializer.Translate;
import particle.ParticleSystem;
import sprite.Sprite;
import timer.Callback;
import timer.TimedEvent;

/**
 * Everything is configured before attaching to parent; differs from WaveEffectSetup only in a ±50
 * projection and a -500 vertical offset.
 */
class BurstEffectSetup implements Callback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;
	final Sprite parent;

	BurstEffectSetup(SkillEffectSequence sequence, ParticleSystem particles, Sprite parent) {
		this.sequence = sequence;
		this.particles = particles;
		this.parent = parent;
	}

	@Override
	public void call(TimedEvent event) {
		particles.addInitializer(new BlendFunc(770, 1));
		particles.addInitializer(new OrthoProjection(-50f, 50f, -50f, 50f));
		particles.addInitializer(new Translate(0, -500));
		particles.addInitializer(new LineWidth(4));
		particles.addAnimation(new Rotate(0, 0.9f, 1, 0));
		particles.addAnimation(new RotateY(0, 0.9f, 0, 180));
		parent.attachChild(particles);
	}
}
