/*
 * Timer callback that ends a weapon particle trail by detaching its ParticleSystem from whatever
 * parent holds it, such as a panel.
 */
package jp.welbefen;

import particles.ParticleSystem;
import timer.TimerCallback;
import timer.TimerHandler;

class RemovePlayerTrailAction implements TimerCallback{
	final BukiEffectAction effect;
	final ParticleSystem system;

	RemovePlayerTrailAction(BukiEffectAction effect, ParticleSystem system) {
		this.effect = effect;
		this.system = system;
	}

	/**
	 * Only system.detachSelf runs; the argument r is not read here.
	 */
	@Override
	public void onTimePassed(TimerHandler r) {
		system.detachSelf();
	}
}
