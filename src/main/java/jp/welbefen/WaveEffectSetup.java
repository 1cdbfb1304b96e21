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
 * Everything is configured before attaching to parent; differs from BurstEffectSetup only in a ±90
 * projection and a +100 vertical offset.
 */
class WaveEffectSetup implements Callback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;
	final Sprite parent;

	WaveEffectSetup(SkillEffectSequence sequence, ParticleSystem particles, Sprite parent) {
		this.sequence = sequence;
		this.particles = particles;
		this.parent = parent;
	}

	@Override
	public void call(TimedEvent event) {
		particles.addInitializer(new BlendFunc(770, 1));
		particles.addInitializer(new OrthoProjection(-90f, 90f, -90f, 90f));
		particles.addInitializer(new Translate(0, 100));
		particles.addInitializer(new LineWidth(4));
		particles.addAnimation(new Rotate(0, 0.9f, 1, 0));
		particles.addAnimation(new RotateY(0, 0.9f, 0, 180));
		parent.attachChild(particles);
	}
}
