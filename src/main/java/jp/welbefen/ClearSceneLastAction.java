package jp.welbefen;

import particles.ParticleSystem;
import timer.TimerCallback;
import timer.TimerHandler;

class ClearSceneLastAction implements TimerCallback {
	final BukiEffectAction effect;
	final ParticleSystem system;

	ClearSceneLastAction(BukiEffectAction effect, ParticleSystem system) {
		this.effect = effect;
		this.system = system;
	}

	/**
	 * Same as ClearSceneAction: only system.v0 runs and r is ignored.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		system.detachSelf();
	}
}
