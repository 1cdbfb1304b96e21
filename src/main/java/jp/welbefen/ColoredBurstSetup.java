package jp.welbefen;

import animation.LineWidth;
import animation.Rotate;
import animation.RotateY;
import initializer.BlendFunc;
import initializer.ColorFill;
import initializer.OrthoProjection;
import initializer.Translate;
import math.Vector3;
import particle.ParticleSystem;
import sprite.Sprite;
import timer.Callback;
import timer.TimedEvent;

/**
 * Later flags win the colour: wide over pink over green over red.
 */
class ColoredBurstSetup implements Callback {
	final SkillEffectSequence sequence;
	final ParticleSystem particles;
	final Sprite parent;

	ColoredBurstSetup(SkillEffectSequence sequence, ParticleSystem particles, Sprite parent) {
		this.sequence = sequence;
		this.particles = particles;
		this.parent = parent;
	}

	@Override
	public void call(TimedEvent event) {
		Vector3 colorVec;
		float rgVec;
		if (sequence.hasRing) {
			colorVec = new Vector3(1, 0, 0);
			// Offset is 500 for red, 200 for wide, otherwise 10; with no colour flag ColorFill
			// receives null.
			rgVec = 500;
		} else {
			colorVec = null;
			rgVec = 10;
		}
		if (sequence.hasGlow) {
			colorVec = new Vector3(0, 1, 0);
		}
		if (sequence.hasFlash) {
			colorVec = new Vector3(1, 0, 1);
		}
		if (sequence.hasSparks) {
			colorVec = new Vector3(1, 0, 1);
			rgVec = 200;
		}
		particles.addInitializer(new BlendFunc(770, 1));
		particles.addInitializer(new ColorFill(colorVec));
		particles.addInitializer(new OrthoProjection(-50f, 50f, -50f, 50f));
		particles.addInitializer(new Translate(rgVec, 10));
		particles.addInitializer(new LineWidth(4));
		particles.addAnimation(new Rotate(0, 1.2f, 1, 0));
		particles.addAnimation(new RotateY(0, 0.9f, 0, 180));
		parent.attachChild(particles);
	}
}
