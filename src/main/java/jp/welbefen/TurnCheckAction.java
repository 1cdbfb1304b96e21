package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Restores the enemy's pose (updateEnemyAnimation) only if no later enemy throw came since the turn
 * captured here.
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
