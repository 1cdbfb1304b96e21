package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Restores the enemy's pose (updateEnemyAnimation) only if no later enemy throw came since the turn
 * recorded here.
 */
class DelayedStateChange implements TimerCallback {
    final AttackAction attack;
    final int turn;

    DelayedStateChange(AttackAction attack, int turn) {
        this.attack = attack;
        this.turn = turn;
    }

    @Override
    public void onTimePassed(TimerHandler event) {
        // Skip the pose if a newer throw has bumped the counter since this turn was recorded.
        if (this.attack.scene.enemyThrowCount == this.turn) {
            this.attack.scene.updateEnemyAnimation(this.attack.scene.enemyStats);
        }
    }
}
