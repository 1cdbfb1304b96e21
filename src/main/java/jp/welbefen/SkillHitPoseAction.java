/*
 * Timer callback that delegates to the scene's updatePlayerAnimation, reached through the
 * HitEffectAction's sequence, so that method alone chooses the pose.
 */
package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Sets the player's animation for its HP and ailment when its timed event fires.
 */
class SkillHitPoseAction implements TimerCallback {
	final HitEffectAction hitAction;

	SkillHitPoseAction(HitEffectAction hitAction) {
		this.hitAction = hitAction;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		hitAction.sequence.scene.updatePlayerAnimation();
	}
}
