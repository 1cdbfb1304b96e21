/*
 * Timer callback that configures a weapon-skill particle trail from BukiEffectAction's flags and
 * then attaches it to a panel. The flags choose a highlight colour and the x acceleration. The
 * other settings match the star trails, except that alpha fades over 1.2 s instead of 0.9 s.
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

class PlayerSkillTrailSetup implements TimerCallback {
	final BukiEffectAction effect;
	final ParticleSystem system;
	final Sprite panel;

	PlayerSkillTrailSetup(BukiEffectAction effect, ParticleSystem system, Sprite panel) {
		this.effect = effect;
		this.system = system;
		this.panel = panel;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		// Later flags override earlier ones, so singleBlow beats poisonBlade, resetSword and
		// drainSword. If drainSword and resetSword are both set, accelerationX stays 500 with a
		// green colour. With no flag set, highlight stays null.
		RgbColor highlight = null;
		// The default x acceleration of 10 holds when neither drainSword nor singleBlow is set;
		// e.g. poisonBlade alone gives colour (1, 0, 1) with 10.
		float accelerationX = 10;
		if (effect.drainSword) {
			highlight = new RgbColor(1, 0, 0);
			accelerationX = 500;
		}
		if (effect.resetSword)
			highlight = new RgbColor(0, 1, 0);
		if (effect.poisonBlade)
			highlight = new RgbColor(1, 0, 1);
		if (effect.singleBlow) {
			highlight = new RgbColor(1, 0, 1);
			accelerationX = 200;
		}
		system.addParticleInitializer(new BlendFunctionInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		system.addParticleInitializer(new ColorInitializer(highlight));
		system.addParticleInitializer(new VelocityInitializer(-50, 50, -50, 50));
		// y acceleration is fixed at 10, and only x varies, taking the value 10, 200 or 500.
		system.addParticleInitializer(new AccelerationInitializer(accelerationX, 10));
		system.addParticleInitializer(new ExpireInitializer(4));
		system.addParticleModifier(new AlphaParticleModifier(0, 1.2f, 1, 0));
		system.addParticleModifier(new RotationParticleModifier(0, 0.9f, 0, 180));
		panel.attachChild(system);
	}
}
