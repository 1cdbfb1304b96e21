package jp.welbefen;

import timer.TimerCallback;
import timer.TimerHandler;

/**
 * Runs when StageStartAction's intro delay ends, and turns autoMode off.
 */
class ResumeCombatAction implements TimerCallback {
  final NextEnemyAction nextEnemy;

  ResumeCombatAction(NextEnemyAction outer) {
    this.nextEnemy = outer;
  }

  @Override public void onTimePassed(TimerHandler t) {
    nextEnemy.killAction.resolver.action.scene.combatHalted = false;
  }
}
