package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Plays the result sound only if the scene is still on the turn captured here.
 */
class TurnCheckAction implements TimerCallback {
	final SkillEffectSequence sequence;
	final int turn;

	TurnCheckAction(SkillEffectSequence sequence, int turn) {
		this.sequence = sequence;
		this.turn = turn;
	}

	@Override
	public void onTimePassed(TimerHandler event) {
		if (sequence.scene.enemyThrowCount == turn) {
			sequence.scene.updateEnemyAnimation(sequence.scene.enemyStats);
		}
	}
}
