package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Plays the result sound for a recorded turn.
 */
class DelayedStateChange implements TimerCallback {
    final AttackAction attack;
    final int turn;

    DelayedStateChange(AttackAction attackAction, int turn) {
        this.attack = attackAction;
        this.turn = turn;
    }

    @Override
    public void onTimePassed(TimerHandler event) {
        // Skip the sound if a newer action has bumped the counter since this turn was recorded.
        if (this.attack.scene.enemyThrowCount == this.turn) {
            this.attack.scene.updateEnemyAnimation(this.attack.scene.enemyStats);
        }
    }
}
