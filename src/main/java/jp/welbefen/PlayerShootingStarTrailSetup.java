/*
 * Timer callback that configures a particle system and then attaches it to a panel. It sets
 * additive blending, a random velocity within ±50 on each axis, an acceleration of −500 on y and a
 * four-second lifetime. Each particle fades from alpha 1 to 0 and turns from 0 to 180 degrees over
 * its first 0.9 s.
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
 * Same calls as PlayerStarTrailSetup except the VelocityInitializer bounds and
 * AccelerationInitializer arguments. panel.attachChild runs after all of them.
 */
class PlayerShootingStarTrailSetup implements TimerCallback {
	final BukiEffectAction effect;
	final ParticleSystem system;
	final Sprite panel;

	PlayerShootingStarTrailSetup(BukiEffectAction effect, ParticleSystem system, Sprite panel) {
		this.effect = effect;
		this.system = system;
		this.panel = panel;
	}

	@Override
	public void onTimePassed(TimerHandler r) {
		// GL_SRC_ALPHA with GL_ONE adds each particle's colour, weighted by its alpha, to what is
		// already drawn, so overlapping particles brighten.
		system.addParticleInitializer(new BlendFunctionInitializer(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		system.addParticleInitializer(new VelocityInitializer(-50, 50, -50, 50));
		system.addParticleInitializer(new AccelerationInitializer(0, -500));
		system.addParticleInitializer(new ExpireInitializer(4));
		system.addParticleModifier(new AlphaParticleModifier(0, 0.9f, 1, 0));
		system.addParticleModifier(new RotationParticleModifier(0, 0.9f, 0, 180));
		panel.attachChild(system);
	}
}
