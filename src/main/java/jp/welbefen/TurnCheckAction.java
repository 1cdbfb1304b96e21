package jp.welbefen;

import timer.Callback;
import timer.TimedEvent;

/**
 * Plays the result sound only if the scene is still on the turn captured here.
 */
class TurnCheckAction implements Callback {
	final SkillEffectSequence sequence;
	final int turn;

	TurnCheckAction(SkillEffectSequence sequence, int turn) {
		this.sequence = sequence;
		this.turn = turn;
	}

	@Override
	public void call(TimedEvent event) {
		if (sequence.scene.hitSequence == turn) {
			sequence.scene.updateEnemyAnimation(sequence.scene.enemyStats);
		}
	}
}
